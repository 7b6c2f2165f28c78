/*
 * Adapts a Kotlin function into an RxJava Consumer and discards its return value.
 */
package callbacks

import io.reactivex.functions.Consumer

class CallbackConsumer(private val callback: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(t: Any?) {
        callback(t)
    }
}
