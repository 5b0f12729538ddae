// Stand-in for net.nanocosmos.nanoStream.streamer.Rotation (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

public enum Rotation {
    ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
}
