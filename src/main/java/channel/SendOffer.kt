package channel

import internals.Symbol

/**
 * tryResume returns a Symbol or null, and completeResume receives the element.
 */
internal interface SendOffer<in E> {
    fun tryResume(token: Any?): Symbol?
    val offerResult: Any
    fun completeResume(element: E)
}
