/*
 * Implements Emitter for Any; each value passed to emit is discarded.
 */
package app.stream

class EmitterDune : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
