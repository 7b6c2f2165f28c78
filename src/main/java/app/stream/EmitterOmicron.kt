/*
 * Implements Emitter for Any; emit returns immediately and uses nothing passed.
 */
package app.stream

class EmitterOmicron : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
