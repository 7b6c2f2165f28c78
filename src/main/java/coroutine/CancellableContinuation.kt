package coroutine

import kotlin.coroutines.Continuation

/**
 * Continuation resumed in two steps: tryResume claims it for a value, completeResume then
 * delivers that value.
 */
interface CancellableContinuation<T> : Continuation<T> {
    /**
     * Returns a non-null token when the continuation was claimed for [value], or null when it
     * was already resumed or cancelled. A second call with the same [idempotent] key gets the
     * same token back.
     */
    fun tryResume(value: T, idempotent: Any?): Any?

    fun completeResume()
}
