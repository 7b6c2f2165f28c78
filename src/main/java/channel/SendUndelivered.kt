package channel

import coroutine.CancellableContinuation
import coroutine.handleExceptionIfNotCancellation
import internals.UndeliveredElementHelper

internal class SendUndelivered<E>(
    element: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : SendElement<E>(element, cont) {
    override fun remove(): Boolean {
        // onDropped runs only when this call actually removed the node, not on a failed removal.
        if (!super.remove()) return false
        onDropped()
        return true
    }

    override fun onDropped() {
        // An exception from the callback is caught and handed to the exception handler of the
        // continuation's context instead of propagating.
        val exception = UndeliveredElementHelper.callCatchingException(onUndeliveredElement, element, null)
        exception?.let { handleExceptionIfNotCancellation(cont.context, exception) }
    }
}
