/*
 * Implements Emitter for Any; each emit call completes at once, doing nothing.
 */
package app.stream

class EmitterUpsilon : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
