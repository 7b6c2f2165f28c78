/*
 * Implements Emitter for Any by ignoring each value and never suspending.
 */
package app.stream

class EmitterPhi : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
