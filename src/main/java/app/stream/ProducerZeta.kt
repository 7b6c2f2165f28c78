/*
 * Implements Producer; each produce call returns a newly allocated Any instance.
 */
package app.stream

class ProducerZeta : Producer<Any> {
    override fun produce(): Any {
        return Any()
    }
}
