/*
 * Builds an H.264 video format scaled from the input size and a mono AAC audio format.
 * getVideoFormat also stores the output pixel count in encodedArea.
 */
package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * Strategy for scale format.
 */
public final class ScaleFormatStrategy implements FormatStrategy {
    public double scale;
    public int quality;
    public int encodedArea;

    public ScaleFormatStrategy(int quality, double scale) {
        this.quality = quality;
        this.scale = scale;
    }

    @Override
    public final MediaFormat getVideoFormat(MediaFormat inputFormat) {
        final int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        final int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);

        final int newWidth;
        final int newHeight;

        // A scale of exactly 1.0 means the quality level picks the factor: 1 gives 0.8, 2 gives
        // 0.5, and any other value gives 0.3. For example, 1920x1080 at quality 2 becomes 960x540.
        if (scale == 1.0) {
            if (quality == 1)
                newWidth = (int) (width * 0.8);
            else if (quality == 2)
                newWidth = (int) (width * 0.5);
            else
                newWidth = (int) (width * 0.3);
            if (quality == 1)
                newHeight = (int) (height * 0.8);
            else if (quality == 2)
                newHeight = (int) (height * 0.5);
            else
                newHeight = (int) (height * 0.3);
        } else {
            newWidth = (int) (width * scale);
            newHeight = (int) (height * scale);
        }

        //视频输出尺寸要为2的倍数
        int n_w = newWidth % 2 > 0 ? newWidth + 1 : newWidth;
        // Odd sizes round up by one, so 683 becomes 684 and both output sides are even.
        int n_h = newHeight % 2 > 0 ? newHeight + 1 : newHeight;

        // 码率取输出画面的像素数
        encodedArea = n_w * n_h;
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, n_w, n_h);
        // The bit rate in bits per second equals the pixel count, so 960x540 encodes at 518400.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, encodedArea);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
        // The Surface colour format means frames arrive through an input Surface rather than byte
        // buffers.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return mediaFormat;
    }

    @Override
    public final MediaFormat getAudioFormat(MediaFormat inputFormat) {
        // The input's sample rate is kept while the channel count is forced to 1.
        final MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        return format;
    }
}
