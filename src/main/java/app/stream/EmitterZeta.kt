/*
 * Implements Emitter for Any; emit discards its argument without suspending the caller.
 */
package app.stream

class EmitterZeta : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
