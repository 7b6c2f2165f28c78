/*
 * Implements Producer; produce returns Unit, a non-null value of type Any.
 */
package app.stream

class ProducerSable : Producer<Any> {
    override fun produce() = Unit
}
