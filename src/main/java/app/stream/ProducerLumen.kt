/*
 * Implements Producer; produce returns Unit, which is non-null and shared.
 */
package app.stream

class ProducerLumen : Producer<Any> {
    override fun produce() {
        // no-op
    }
}
