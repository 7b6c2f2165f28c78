/*
 * Implements Producer; produce returns a newly allocated Any on every call.
 */
package app.stream

class ProducerPi : Producer<Any> {
    override fun produce(): Any = Any()
}
