package properties

object SystemProps {
    /**
     * Reads the Int system property [name], or returns [defaultValue] when it is not set. A set
     * value must parse and lie in [minValue]..[maxValue]. Bit 4 of [defaults] takes 1 as the
     * minimum and bit 8 takes Int.MAX_VALUE as the maximum, in place of the values passed.
     */
    fun intProperty(name: String, defaultValue: Int, minValue: Int, maxValue: Int, defaults: Int): Int {
        val min = if (defaults and 4 != 0) 1 else minValue
        val max = if (defaults and 8 != 0) Int.MAX_VALUE else maxValue
        val value = System.getProperty(name) ?: return defaultValue
        val parsed = value.toIntOrNull() ?: error("System property '$name' has unrecognized value '$value'")
        if (parsed !in min..max) error("System property '$name' should be in range $min..$max, but is '$parsed'")
        return parsed
    }
}
