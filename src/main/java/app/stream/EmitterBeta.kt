/*
 * Implements Emitter for Any by discarding every value without suspending.
 */
package app.stream

class EmitterBeta : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
