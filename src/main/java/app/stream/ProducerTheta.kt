/*
 * Implements Producer for Long; produce returns NullThunk's null result, typed Void?, not Long.
 */
package app.stream

class ProducerTheta : Producer<Long> {
    override fun produce() = NullThunk()
}
