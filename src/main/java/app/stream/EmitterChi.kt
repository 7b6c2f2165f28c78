/*
 * Implements Emitter for Any; emit has an empty body and never suspends.
 */
package app.stream

class EmitterChi : Emitter<Any> {
    override suspend fun emit(value: Any) { }
}
