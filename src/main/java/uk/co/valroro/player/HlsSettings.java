package uk.co.valroro.player;

/**
 * Buffering of HLS playback: segments of bufferSegmentSize bytes, at most bufferSegmentCount of
 * them.
 */
public class HlsSettings {
    public int bufferSegmentSize = 64 * 1024;
    public int bufferSegmentCount = 254;
}
