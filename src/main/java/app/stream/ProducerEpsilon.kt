/*
 * Implements Producer; each produce call allocates and returns a new Any.
 */
package app.stream

class ProducerEpsilon : Producer<Any> {
    override fun produce(): Any = Any()
}
