/*
 * Implements Producer; produce returns a distinct Any instance on every call.
 */
package app.stream

class ProducerGamma : Producer<Any> {
    override fun produce(): Any = Any()
}
