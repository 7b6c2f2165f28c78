/*
 * Implements Producer; produce returns the Unit object, a non-null Any value.
 */
package app.stream

class ProducerDune : Producer<Any> {
    override fun produce() = Unit
}
