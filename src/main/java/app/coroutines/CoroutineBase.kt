package app.coroutines

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine that runs in [context] and hands its result on to [continuation]. handleException
 * decides what a failure reported to it does.
 */
abstract class CoroutineBase<T>(
    final override val context: CoroutineContext,
    @JvmField protected val continuation: Continuation<T>
) : Continuation<T> {
    override fun resumeWith(result: Result<T>) = continuation.resumeWith(result)

    /** Returns true when [e] was handled. */
    abstract fun handleException(e: Throwable): Boolean

    /** Cancels the Job of the context with [e] as cause; false when the context has no Job. */
    fun cancelWithCause(e: Throwable): Boolean {
        val job = context[Job] ?: return false
        job.cancel(e as? CancellationException ?: CancellationException(e.message, e))
        return true
    }
}
