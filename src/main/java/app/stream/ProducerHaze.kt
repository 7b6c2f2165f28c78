/*
 * Implements Producer; produce returns Unit, never null and never a new object.
 */
package app.stream

class ProducerHaze : Producer<Any> {
    override fun produce() {
        // no-op
    }
}
