/*
 * Implements Producer; produce always throws NullPointerException because null!! fails, so its
 * return type is Nothing.
 */
package app.stream

class ProducerCedar : Producer<Any> {
    override fun produce() = null!!
}
