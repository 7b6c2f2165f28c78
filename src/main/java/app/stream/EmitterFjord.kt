/*
 * Implements Emitter for Any; emit ignores its argument and returns Unit immediately.
 */
package app.stream

class EmitterFjord : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
