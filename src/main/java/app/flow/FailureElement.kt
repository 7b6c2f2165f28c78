/*
 * Coroutine context element carrying a Throwable, looked up through its companion Key.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

class FailureElement(@JvmField val cause: Throwable) : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<FailureElement>

    override val key: CoroutineContext.Key<*> get() = Key
}
