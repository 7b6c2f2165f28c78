/*
 * Implements Emitter for Any; emit ignores every value and returns immediately.
 */
package app.stream

class EmitterTau : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
