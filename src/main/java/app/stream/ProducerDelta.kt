/*
 * Implements Producer; produce returns a fresh Any instance on each call.
 */
package app.stream

class ProducerDelta : Producer<Any> {
    override fun produce(): Any = Any()
}
