// Stand-in for com.google.android.exoplayer.audio.AudioCapabilities (ExoPlayer 1.x), which no
// registry serves.
package com.google.android.exoplayer.audio;

import java.util.Arrays;

public final class AudioCapabilities {
    /** Stereo PCM only, what the stand-in always reports. */
    public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES =
            new AudioCapabilities(new int[] {2 /* AudioFormat.ENCODING_PCM_16BIT */}, 2);

    private final int[] supportedEncodings;
    private final int maxChannelCount;

    /**
     * A null encodings array throws NullPointerException here, whereas ExoPlayer's constructor
     * treats null as no supported encodings.
     */
    AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings.clone();
        Arrays.sort(this.supportedEncodings);
        this.maxChannelCount = maxChannelCount;
    }

    public boolean supportsEncoding(int encoding) {
        return Arrays.binarySearch(supportedEncodings, encoding) >= 0;
    }

    public int getMaxChannelCount() {
        return maxChannelCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities that = (AudioCapabilities) other;
        return Arrays.equals(supportedEncodings, that.supportedEncodings) && maxChannelCount == that.maxChannelCount;
    }

    @Override
    public int hashCode() {
        return maxChannelCount + 31 * Arrays.hashCode(supportedEncodings);
    }
}
