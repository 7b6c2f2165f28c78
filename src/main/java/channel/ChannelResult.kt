/*
 * Box holding either a delivered value or a Closed marker that carries the close cause, with
 * equality comparing the held contents.
 */
package channel

/**
这是一个Box，在success的时候是T，closed的时候是Closed
 */
internal class ChannelResult<out T>(private val value: Any?) {

    override fun equals(other: Any?): Boolean
        = other is ChannelResult<*> && value == other.value
    override fun hashCode(): Int = if (value != null) value.hashCode() else 0
    override fun toString(): String = if (value is Closed) value.toString() else "Value($value)"

    class Closed(@JvmField val cause: Throwable?){
        override fun toString(): String = "Closed($cause)"
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * Kotlin's nullable hashCode returns 0 when cause is null.
         */
        override fun hashCode(): Int = cause.hashCode()
    }
}
