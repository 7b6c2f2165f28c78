/*
 * Implements Emitter for Any by accepting values and returning without effect.
 */
package app.stream

class EmitterLumen : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
