/*
 * Send-queue node that pairs a suspended sender's element with its continuation. A poll reads the
 * element, and closing fails the sender with the close cause, or with ClosedSendChannelException
 * when there is none.
 */
package channel

import coroutine.CancellableContinuation
import coroutine.RESUME_TOKEN
import coroutine.hexAddress
import internals.Symbol
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.ClosedSendChannelException

internal open class SendElement<E>(
    @JvmField val element: E,
    @JvmField val cont: CancellableContinuation<Unit>
) : SendQueueNode() {
    /**
     * Shows the class name, the identity hex address and the element.
     */
    override fun toString(): String = "${javaClass.simpleName}@${hexAddress(this)}($element)"
    /**
     * This falls back to ClosedSendChannelException when the Closed node has no
     * closeCause.
     */
    override fun resumeSendClosed(closed: Closed<*>) = cont.resumeWithException(closed.closeCause ?: ClosedSendChannelException("Channel was closed"))
    /**
     * A non-null result from the continuation's tryResume becomes RESUME_TOKEN; otherwise null is
     * returned.
     */
    override fun tryResumeSend(): Symbol? = if (cont.tryResume(Unit, null) != null) RESUME_TOKEN else null
    override fun completeResumeSend() = cont.completeResume()
    override fun getPollResult(): Any? = element
}
