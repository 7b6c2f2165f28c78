/*
 * Implements Producer; produce returns a fresh Any with an inferred return type.
 */
package app.stream

class ProducerJuniper : Producer<Any> {
    override fun produce() = Any()
}
