/*
 * Defines a singleton zero-argument function whose every invocation returns null as Void?.
 */
package app.stream

internal object NullThunk : () -> Void? {
    override fun invoke(): Void? = null
}
