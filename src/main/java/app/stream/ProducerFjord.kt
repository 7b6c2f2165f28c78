/*
 * Implements Producer; produce returns Unit because its block body is empty.
 */
package app.stream

class ProducerFjord : Producer<Any> {
    override fun produce() { /* empty */ }
}
