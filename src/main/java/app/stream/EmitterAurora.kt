/*
 * Implements Emitter for Any; emit drops its argument and returns at once.
 */
package app.stream

class EmitterAurora : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
