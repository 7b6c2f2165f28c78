/*
 * Implements Producer; the bare return makes produce return Unit immediately.
 */
package app.stream

class ProducerTundra : Producer<Any> {
    override fun produce() { return }
}
