package coroutine

import internals.Symbol
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/** Token a continuation hands back when tryResume claims it. */
@JvmField
val RESUME_TOKEN = Symbol("RESUME_TOKEN")

fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

/**
 * Hands [exception] to the exception handler of [context]. A CancellationException is the
 * normal end of a cancelled coroutine and is not reported.
 */
@OptIn(InternalCoroutinesApi::class)
fun handleExceptionIfNotCancellation(context: CoroutineContext, exception: Throwable) {
    if (exception !is CancellationException) handleCoroutineException(context, exception)
}
