/*
 * Implements Emitter for Any by accepting any non-null value and doing nothing.
 */
package app.stream

class EmitterGamma : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
