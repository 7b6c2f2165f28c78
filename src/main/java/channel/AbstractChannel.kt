package channel

import coroutine.RESUME_TOKEN
import coroutine.hexAddress
import internals.ListNode
import internals.Symbol

/** offerInternal handed the element to a waiting receiver, or queued it. */
@JvmField
val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

/** offerInternal found no receiver waiting. */
@JvmField
val OFFER_FAILED = Symbol("OFFER_FAILED")

/**
 * Send side of a channel. The queue holds either waiting receivers (Receive nodes) or queued
 * sends (SendQueueNode nodes), with a Closed node last once the channel is closed.
 */
internal abstract class AbstractSendChannel<E>(
    @JvmField protected val onUndeliveredElement: ((E) -> Unit)?
) {
    protected val queue = ListNode()

    protected abstract val isBufferAlwaysFull: Boolean
    protected abstract val isBufferFull: Boolean

    /**
     * Hands [element] to the first waiting receiver. Returns that receiver's offerResult
     * (OFFER_SUCCESS, or the Closed node itself), or OFFER_FAILED when no receiver waits.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun offerInternal(element: E): Any {
        while (true) {
            val receive = queue.nextNode() as? ReceiveOrClosed<E> ?: return OFFER_FAILED
            // A Closed node stays in the queue; a receiver leaves it, unless another sender took it.
            if (receive !is Closed<*> && !(receive as ListNode).remove()) continue
            if (receive.tryResume(element) != null) {
                receive.completeResume(element)
                return receive.offerResult
            }
        }
    }

    /** A send queued with its element, waiting for a receiver. */
    internal class SendBuffered<out E>(@JvmField val element: E) : SendQueueNode() {
        override fun getPollResult(): Any? = element
        override fun tryResumeSend(): Symbol? = RESUME_TOKEN
        override fun completeResumeSend() {}
        override fun resumeSendClosed(closed: Closed<*>) {}
    }
}

internal abstract class AbstractChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractSendChannel<E>(onUndeliveredElement) {
    protected abstract val isBufferAlwaysEmpty: Boolean
    protected abstract val isBufferEmpty: Boolean
}

/**
 * Last node of a closed channel's queue. Offers to it succeed with the node itself as their
 * result, and a sender resumes with closeCause, the cause the channel was closed with.
 */
internal class Closed<E>(@JvmField val closeCause: Throwable?) : ListNode(), ReceiveOrClosed<E> {
    override val offerResult: Any get() = this
    override fun tryResume(value: Any?): Symbol? = RESUME_TOKEN
    override fun completeResume(element: E) {}
    override fun toString(): String = "Closed@${hexAddress(this)}[$closeCause]"
}
