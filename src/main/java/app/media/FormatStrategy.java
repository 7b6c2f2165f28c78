/*
 * Maps an input track's format to the video and audio formats to encode.
 */
package app.media;

import android.media.MediaFormat;

/**
 * Strategy for output format.
 */
public interface FormatStrategy {
    MediaFormat getVideoFormat(MediaFormat inputFormat);

    MediaFormat getAudioFormat(MediaFormat inputFormat);
}
