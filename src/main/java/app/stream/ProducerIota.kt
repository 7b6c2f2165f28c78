/*
 * Implements Producer; produce returns Unit from an empty block body.
 */
package app.stream

class ProducerIota : Producer<Any> {
    override fun produce() { }
}
