/*
 * Implements Producer; produce has no declared type and returns Unit.
 */
package app.stream

class ProducerIris : Producer<Any> {
    override fun produce() {
    }
}
