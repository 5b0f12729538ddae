// Stand-in for net.nanocosmos.nanoStream.streamer.AspectRatio (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

public enum AspectRatio {
    RATIO_KEEP_INPUT, RATIO_1_1, RATIO_4_3, RATIO_16_9
}
