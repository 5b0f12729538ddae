// Stand-in for net.nanocosmos.nanoStream.streamer.Resolution (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

public class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
