/*
 * Implements Producer; each produce call returns a distinct new Any instance.
 */
package app.stream

class ProducerOnyx : Producer<Any> {
    override fun produce(): Any {
        return Any()
    }
}
