/*
 * Carries an album, its tracks and a starting index as a Parcelable. The Parcel constructor must
 * read album, tracks and index in the same order writeToParcel writes them, so the two change
 * together. The index is stored as given and never checked against the list.
 */
package uk.co.valroro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole album to play, starting at the track with the given index.
 */
public class AlbumTracks implements Parcelable {

    public static final Creator<AlbumTracks> CREATOR = new Creator<AlbumTracks>() {
        @Override
        public AlbumTracks createFromParcel(Parcel p) {
            return new AlbumTracks(p);
        }

        @Override
        public AlbumTracks[] newArray(int size) {
            return new AlbumTracks[size];
        }
    };

    private final ArchiveItem album;
    private final List<ArchiveItem> tracks;
    private final int trackIndex;

    public AlbumTracks(ArchiveItem album, List<ArchiveItem> tracks, int trackIndex) {
        this.album = album;
        this.tracks = tracks;
        this.trackIndex = trackIndex;
    }

    protected AlbumTracks(Parcel p) {
        album = p.readParcelable(ArchiveItem.class.getClassLoader());
        // readTypedList fills a list it is handed, so an empty one is created first.
        tracks = new ArrayList<>();
        p.readTypedList(tracks, ArchiveItem.CREATOR);
        trackIndex = p.readInt();
    }

    public ArchiveItem getAlbum() {
        return album;
    }

    public List<ArchiveItem> getTracks() {
        return tracks;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeParcelable(album, flags);
        p.writeTypedList(tracks);
        p.writeInt(trackIndex);
    }

    @Override
    public String toString() {
        // The track list is left out, keeping the text short for long albums.
        return "AlbumTracks{album=" + album + ", trackIndex=" + trackIndex + '}';
    }
}
