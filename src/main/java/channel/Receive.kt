/*
 * Queue node for a waiting receiver; offers to it always report OFFER_SUCCESS, and by default it
 * has no undelivered handler.
 */
package channel

import internals.ListNode

internal abstract class Receive<E>() : ListNode(), ReceiveOrClosed<E> {
    final override val offerResult: Any get() = OFFER_SUCCESS
    open fun getOnUndeliveredElement(element: E): ((Throwable) -> Unit)? = null
    abstract fun resumeWithClosed(closed: Closed<*>)
}
