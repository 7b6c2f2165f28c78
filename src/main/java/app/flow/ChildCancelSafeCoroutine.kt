/*
 * Coroutine on CoroutineBase that treats a ChildCancelledException from a child as handled and
 * passes every other failure to cancelWithCause. The file-level suppression lets it reference that
 * internal kotlinx exception type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import app.coroutines.CoroutineBase
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ChildCancelSafeCoroutine<T>(
    context: CoroutineContext,
    continuation: Continuation<T>
) : CoroutineBase<T>(context, continuation) {

    /** 子协程的 ChildCancelledException 不会取消本协程 */
    override fun handleException(e: Throwable): Boolean =
        if (e is ChildCancelledException) true else cancelWithCause(e)
}
