/*
 * Implements Emitter for Any; emit has an empty body and returns immediately.
 */
package app.stream

class EmitterIota : Emitter<Any> {
    override suspend fun emit(value: Any) { }
}
