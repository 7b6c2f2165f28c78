/*
 * Implements Emitter for Any by ignoring the value and returning Unit.
 */
package app.stream

class EmitterXi : Emitter<Any> {
    override suspend fun emit(value: Any) { }
}
