/*
 * Implements Emitter for Any; emit completes at once and keeps no state.
 */
package app.stream

class EmitterEpsilon : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
