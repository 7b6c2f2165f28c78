/*
 * Implements Emitter for Any; every emit call returns without touching value.
 */
package app.stream

class EmitterGlade : Emitter<Any> {
    override suspend fun emit(value: Any) { /* no-op */ }
}
