/*
 * Timer consumer that cancels the given signal when it fires; the tick value is ignored.
 */
package location.tracking

import androidx.core.os.CancellationSignal

import io.reactivex.rxjava3.functions.Consumer

internal class CancelSignalOnTimeout(
    private val signal: CancellationSignal
) : Consumer<Long> {

    override fun accept(tick: Long) {
        signal.cancel()
    }
}
