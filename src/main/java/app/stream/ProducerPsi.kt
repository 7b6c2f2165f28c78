/*
 * Implements Producer for Int; produce always throws NullPointerException from null!!, never
 * returning.
 */
package app.stream

class ProducerPsi : Producer<Int> {
    override fun produce() = null!!
}
