package channel

internal class ConflatedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
    /**
     * This channel reports its buffer as both always full and always empty.
     */
    override val isBufferAlwaysFull: Boolean get() = true
    override val isBufferFull: Boolean get() = true

    override val isBufferAlwaysEmpty: Boolean get() = true
    override val isBufferEmpty: Boolean get() = true
}
