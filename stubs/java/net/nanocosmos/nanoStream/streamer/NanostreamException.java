// Stand-in for net.nanocosmos.nanoStream.streamer.NanostreamException (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

public class NanostreamException extends Exception {
    public NanostreamException(String message) {
        super(message);
    }
}
