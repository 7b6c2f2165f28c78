/*
 * Implements Emitter for Any; emit discards its value and returns Unit.
 */
package app.stream

class EmitterPi : Emitter<Any> {
    override suspend fun emit(value: Any) {
        // no-op
    }
}
