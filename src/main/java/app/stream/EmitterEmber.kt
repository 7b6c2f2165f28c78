/*
 * Implements Emitter for Any by returning from emit without using value.
 */
package app.stream

class EmitterEmber : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
