/*
 * Implements Producer; produce returns Unit, which satisfies the Any? return type.
 */
package app.stream

class ProducerEmber : Producer<Any> {
    override fun produce() = Unit
}
