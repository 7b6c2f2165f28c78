/*
 * Implements Producer; produce has a block body without a declared type, so it returns Unit.
 */
package app.stream

class ProducerAlpha : Producer<Any> {
    override fun produce() {
    }
}
