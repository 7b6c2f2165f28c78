/*
 * Implements Emitter for Any by ignoring every emitted value and returning immediately.
 */
package app.stream

class EmitterDelta : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
