/*
 * Implements Emitter for Any; emit drops the value and completes immediately.
 */
package app.stream

class EmitterKelp : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
