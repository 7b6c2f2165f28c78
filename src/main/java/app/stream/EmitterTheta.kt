/*
 * Implements Emitter for Any by accepting values without storing or forwarding them.
 */
package app.stream

class EmitterTheta : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
