/*
 * Implements Producer; every produce call throws NullPointerException and returns nothing.
 */
package app.stream

class ThrowingProducer : Producer<Any> {
    override fun produce(): Any = throw NullPointerException()
}
