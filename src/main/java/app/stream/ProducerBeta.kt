/*
 * Implements Producer; produce returns Unit, since its block body declares no type.
 */
package app.stream

class ProducerBeta : Producer<Any> {
    override fun produce() { }
}
