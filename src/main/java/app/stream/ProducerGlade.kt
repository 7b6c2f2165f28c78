/*
 * Implements Producer; the empty block body makes produce return Unit.
 */
package app.stream

class ProducerGlade : Producer<Any> {
    override fun produce() { /* empty */ }
}
