/*
 * Implements Emitter for Any; every call to emit ignores its argument.
 */
package app.stream

class EmitterMesa : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
