/*
 * Media-player completion handler that shows a toast through the service's application once
 * playback of an mp3 finishes.
 */
package location.tracking

import android.media.MediaPlayer

import com.norvazo.location.LocationTraceService

import util.ToastUtils

internal class PlaybackCompletionListener(
    private val service: LocationTraceService
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer) {
        ToastUtils.showToast(service.application, "mp3播放完成")
    }
}
