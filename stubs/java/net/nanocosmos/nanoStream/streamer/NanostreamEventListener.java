// Stand-in for net.nanocosmos.nanoStream.streamer.NanostreamEventListener (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

public interface NanostreamEventListener {
    void onNanostreamEvent(NanostreamEvent event);
}
