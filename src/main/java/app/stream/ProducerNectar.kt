/*
 * Implements Producer; produce returns a new Any instance on each call.
 */
package app.stream

class ProducerNectar : Producer<Any> {
    override fun produce(): Any {
        return Any()
    }
}
