/*
 * Implements Emitter for Any by ignoring each value and returning immediately.
 */
package app.stream

class EmitterAlpha : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
