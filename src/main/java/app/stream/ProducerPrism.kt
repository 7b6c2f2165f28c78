/*
 * Implements Producer; produce creates and returns a new Any each time.
 */
package app.stream

class ProducerPrism : Producer<Any> {
    override fun produce(): Any {
        return Any()
    }
}
