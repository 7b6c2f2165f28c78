/*
 * Implements Emitter for Any by accepting values and doing nothing with them.
 */
package app.stream

class EmitterCedar : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
