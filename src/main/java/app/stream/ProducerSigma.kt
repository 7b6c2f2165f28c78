/*
 * Implements Producer; produce invokes NullThunk and returns its null result, typed Void?.
 */
package app.stream

class ProducerSigma : Producer<Any> {
    override fun produce() = NullThunk()
}
