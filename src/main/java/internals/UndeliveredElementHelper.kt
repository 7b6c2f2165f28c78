package internals

object UndeliveredElementHelper {
    /**
     * Calls [fn] with [element] and returns what it threw, or [prev] when it returned normally.
     * When [prev] is set, the new exception is added to it as suppressed and [prev] is returned.
     */
    fun <E> callCatchingException(fn: (E) -> Unit, element: E, prev: Throwable?): Throwable? {
        try {
            fn(element)
        } catch (e: Throwable) {
            if (prev == null) return RuntimeException("Exception in undelivered element handler for $element", e)
            if (prev.cause !== e) prev.addSuppressed(e)
        }
        return prev
    }
}
