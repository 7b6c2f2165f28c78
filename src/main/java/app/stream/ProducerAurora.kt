/*
 * Implements Producer for Any; produce returns null on every call.
 */
package app.stream

class ProducerAurora : Producer<Any> {
    override fun produce(): Any? = null
}
