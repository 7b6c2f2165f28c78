/*
 * Implements Producer; produce returns Unit because its block body is empty.
 */
package app.stream

class ProducerUmber : Producer<Any> {
    override fun produce() {
        // empty
    }
}
