/*
 * Implements Producer; produce returns Unit from an empty block body.
 */
package app.stream

class ProducerQuartz : Producer<Any> {
    override fun produce() { /* empty */ }
}
