/*
 * Implements Emitter for Any; every emit call throws NullPointerException before completing.
 */
package app.stream

class ThrowingEmitter : Emitter<Any> {
    override suspend fun emit(value: Any) = throw NullPointerException()
}
