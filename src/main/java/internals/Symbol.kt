package internals

/**
 * Marker value compared by identity; the name is only for toString.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
