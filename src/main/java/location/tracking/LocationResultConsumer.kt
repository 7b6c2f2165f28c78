package location.tracking

import android.location.Location

import androidx.core.util.Consumer

import io.reactivex.rxjava3.disposables.Disposable

internal class LocationResultConsumer(
    private val disposable: Disposable,
    private val listener: (Location) -> Unit
) : Consumer<Location> {

    /**
     * The location is null when no fix could be had (provider disabled, or the request timed out).
     */
    override fun accept(location: Location?) {
        // The timeout is stopped first, so a delivered fix is never followed by a cancel.
        disposable.dispose()
        location?.let(listener)
    }
}
