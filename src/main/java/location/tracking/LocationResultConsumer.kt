package location.tracking

import android.location.Location

import androidx.core.util.Consumer

import io.reactivex.rxjava3.disposables.Disposable

internal class LocationResultConsumer(
    private val disposable: Disposable,
    private val listener: (Location) -> Unit
) : Consumer<Location> {

    override fun accept(location: Location) {
        // The timeout is stopped first, so a delivered fix is never followed by a cancel.
        disposable.dispose()
        listener(location)
    }
}
