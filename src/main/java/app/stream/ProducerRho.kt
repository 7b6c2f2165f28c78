/*
 * Implements Producer; produce returns the Unit object, not null.
 */
package app.stream

class ProducerRho : Producer<Any> {
    override fun produce() = Unit
}
