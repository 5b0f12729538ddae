// Stand-in for net.nanocosmos.nanoStream.streamer.NanostreamVideoSource (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

import java.nio.ByteBuffer;

public interface NanostreamVideoSource {
    interface VideoFrameCallback {
        void onVideoFrame(ByteBuffer frame, int format, long timestamp);
    }
}
