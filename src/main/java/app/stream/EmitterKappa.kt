/*
 * Implements Emitter for Any by ignoring each value without suspending the coroutine.
 */
package app.stream

class EmitterKappa : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
