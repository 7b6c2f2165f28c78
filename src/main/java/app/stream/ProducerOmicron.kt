/*
 * Implements Producer; produce allocates a fresh Any for every call.
 */
package app.stream

class ProducerOmicron : Producer<Any> {
    override fun produce(): Any = Any()
}
