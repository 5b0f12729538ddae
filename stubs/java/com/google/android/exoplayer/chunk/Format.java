// Stand-in for com.google.android.exoplayer.chunk.Format (ExoPlayer 1.x), which no registry serves.
package com.google.android.exoplayer.chunk;

/**
 * Formats are equal here only when they are the same object, whereas ExoPlayer's Format compares
 * formats by id.
 */
public class Format {
    public final String id;
    public final String mimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int numChannels;
    public final int audioSamplingRate;
    /** Average bandwidth in bits per second. */
    public final int bitrate;

    public Format(String id, String mimeType, int width, int height, float frameRate, int numChannels,
                  int audioSamplingRate, int bitrate) {
        this.id = id;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.numChannels = numChannels;
        this.audioSamplingRate = audioSamplingRate;
        this.bitrate = bitrate;
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + mimeType + ", " + width + "x" + height + ", " + bitrate + ")";
    }
}
