package channel

/**
 * Only the tail-queue enqueue path is overridden; the buffer flags always report a never-full,
 * always-empty buffer.
 */
internal class RendezvousChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
    // Never full
    override val isBufferAlwaysFull: Boolean get() = false
    // Never full
    override val isBufferFull: Boolean get() = false

    // Check if buffer is always empty
    override val isBufferAlwaysEmpty: Boolean get() = true
    // Check if buffer is empty
    override val isBufferEmpty: Boolean get() = true

    // 先尝试交给等待的接收者，失败时加入发送队列
    override fun offerInternal(element: E): Any {
        // The loop restarts whenever the queue tail is a ReceiveOrClosed that is not Closed, so the
        // direct offer is tried again.
        while (true) {
            // let's try to offer to a waiting receiver
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> { /* enqueue below */ }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
            // no receiver -> append the element to the send queue,
            // unless the last node is a receiver or closed
            val sendBuffered = AbstractSendChannel.SendBuffered(element)
            var receiver: ReceiveOrClosed<*>?
            while (true) {
                val prev = queue.prevNode()
                // A ReceiveOrClosed at the tail means the element must not be queued behind it.
                if (prev is ReceiveOrClosed<*>) {
                    receiver = prev
                    break
                }
                // If addNext returns false, the tail is read again and the append retried.
                if (prev.addNext(sendBuffered, queue)) {
                    receiver = null
                    break
                }
            }
            // 已加入发送队列
            if (receiver == null) return OFFER_SUCCESS
            // 如果closed就没办法了
            if (receiver is Closed<*>) return receiver
        }
    }
}
