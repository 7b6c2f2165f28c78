/*
 * Implements Producer; produce returns Unit because its body is empty.
 */
package app.stream

class ProducerKelp : Producer<Any> {
    override fun produce() {
        // no-op
    }
}
