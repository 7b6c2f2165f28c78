/*
 * Implements Producer; produce returns Unit from an empty block body.
 */
package app.stream

class ProducerVale : Producer<Any> {
    override fun produce() {}
}
