/*
 * Implements Emitter for Any by discarding each value passed to emit.
 */
package app.stream

class EmitterSigma : Emitter<Any> {
    override suspend fun emit(value: Any) {
        // noop
    }
}
