/*
 * Implements Emitter for Any; each emit returns at once, storing nothing.
 */
package app.stream

class EmitterJuniper : Emitter<Any> {
    override suspend fun emit(value: Any) { /* empty */ }
}
