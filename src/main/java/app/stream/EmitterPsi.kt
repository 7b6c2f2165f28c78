/*
 * Implements Emitter for Any by returning from emit without reading value.
 */
package app.stream

class EmitterPsi : Emitter<Any> {
    override suspend fun emit(value: Any) { }
}
