/*
 * Implements Emitter for Any; the empty emit body completes without suspending.
 */
package app.stream

class EmitterRho : Emitter<Any> {
    override suspend fun emit(value: Any) {
    }
}
