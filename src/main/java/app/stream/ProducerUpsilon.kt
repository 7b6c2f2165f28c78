/*
 * Implements Producer; produce returns Unit without allocating anything.
 */
package app.stream

class ProducerUpsilon : Producer<Any> {
    override fun produce() { /* no-op */ }
}
