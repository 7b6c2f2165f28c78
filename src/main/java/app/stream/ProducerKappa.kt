/*
 * Implements Producer; each produce call returns a newly created Any.
 */
package app.stream

class ProducerKappa : Producer<Any> {
    override fun produce(): Any = Any()
}
