/*
 * Implements Emitter for Int; emit ignores each integer and returns immediately.
 */
package app.stream

class IntEmitter : Emitter<Int> {
    override suspend fun emit(value: Int) { /* no-op */ }
}
