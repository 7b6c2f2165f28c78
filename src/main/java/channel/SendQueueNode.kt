/*
 * Base node for the send queue; onDropped does nothing unless a subclass overrides it.
 */
package channel

import internals.ListNode
import internals.Symbol

internal abstract class SendQueueNode() : ListNode() {
    open fun onDropped() {}
    abstract fun resumeSendClosed(closed: Closed<*>)
    abstract fun getPollResult(): Any?
    abstract fun tryResumeSend(): Symbol?
    abstract fun completeResumeSend()
}
