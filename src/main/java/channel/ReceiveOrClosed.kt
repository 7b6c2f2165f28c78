/*
 * Contract for a queue node that a sender can hand an element to, including the result to report
 * for that offer.
 */
package channel

import internals.Symbol

internal interface ReceiveOrClosed<in E> {
    fun tryResume(value: Any?): Symbol?
    val offerResult: Any
    fun completeResume(element: E)
}
