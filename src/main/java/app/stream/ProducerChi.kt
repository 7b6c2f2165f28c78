/*
 * Implements Producer for Long; produce returns null typed as Long? on every call.
 */
package app.stream

class ProducerChi : Producer<Long> {
    override fun produce(): Long? = null
}
