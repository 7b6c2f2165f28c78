/*
 * Implements Producer; produce returns Unit, since no return type is declared.
 */
package app.stream

class ProducerPhi : Producer<Any> {
    override fun produce() { /* no-op */ }
}
