package app.stream

class EmitterOmega : Emitter<Any> {
    /**
     * Every call throws NullPointerException before suspending, and the inferred return type is
     * Nothing.
     */
    override suspend fun emit(value: Any) = throw NullPointerException()
}
