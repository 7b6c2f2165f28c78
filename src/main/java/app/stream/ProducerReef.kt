/*
 * Implements Producer; produce returns a new Any instance on every call.
 */
package app.stream

class ProducerReef : Producer<Any> {
    override fun produce(): Any {
        return Any()
    }
}
