/*
 * Implements Emitter for Any; each emit call ignores its value and completes.
 */
package app.stream

class EmitterBirch : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
