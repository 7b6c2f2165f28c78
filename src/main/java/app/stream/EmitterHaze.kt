/*
 * Implements Emitter for Any by ignoring values; emit never suspends or throws.
 */
package app.stream

class EmitterHaze : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
