package app.stream

class ProducerMu : Producer<Any> {
    /**
     * This always returns Unit, and no value other than Unit ever reaches callers.
     */
    override fun produce() { /* return nothing */ }
}
