/*
 * Implements Producer; produce returns a new Any with the type inferred from the expression.
 */
package app.stream

class ProducerEta : Producer<Any> {
    override fun produce() = Any()
}
