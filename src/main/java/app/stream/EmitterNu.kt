/*
 * Implements Emitter for Any by discarding values; emit holds no state.
 */
package app.stream

class EmitterNu : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
