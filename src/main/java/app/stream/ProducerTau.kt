/*
 * Implements Producer for Int; produce always throws NullPointerException, so it never returns.
 */
package app.stream

class ProducerTau : Producer<Int> {
    override fun produce() = null!!
}
