/*
 * Implements Producer; produce returns Unit from its empty block body.
 */
package app.stream

class ProducerNu : Producer<Any> {
    override fun produce() {
    }
}
