/*
 * Implements Emitter for Any by discarding every value passed to emit.
 */
package app.stream

class EmitterIris : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
