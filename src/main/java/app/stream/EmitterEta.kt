/*
 * Implements Emitter for Any by discarding each value without suspending the caller.
 */
package app.stream

class EmitterEta : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
