package uk.co.valroro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the music player plays: an album (or a stand-in for one), its tracks and the index of the
 * current one, with the pictures to show.
 */
public class AlbumTrack implements Parcelable {

    public static final Creator<AlbumTrack> CREATOR = new Creator<AlbumTrack>() {
        @Override
        public AlbumTrack createFromParcel(Parcel p) {
            return new AlbumTrack(p);
        }

        @Override
        public AlbumTrack[] newArray(int size) {
            return new AlbumTrack[size];
        }
    };

    private final ArchiveItem album;
    private final List<ArchiveItem> tracks;
    private final int trackIndex;
    private final Metadata meta;

    public AlbumTrack(ArchiveItem album, List<ArchiveItem> tracks, int trackIndex, Metadata meta) {
        this.album = album;
        this.tracks = tracks;
        this.trackIndex = trackIndex;
        this.meta = meta;
    }

    protected AlbumTrack(Parcel p) {
        album = p.readParcelable(ArchiveItem.class.getClassLoader());
        tracks = new ArrayList<>();
        p.readTypedList(tracks, ArchiveItem.CREATOR);
        trackIndex = p.readInt();
        meta = p.readParcelable(Metadata.class.getClassLoader());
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

    /**
     * The current track, null when the index is outside the list.
     */
    public ArchiveItem getTrack() {
        return trackIndex >= 0 && trackIndex < tracks.size() ? tracks.get(trackIndex) : null;
    }

    /**
     * The current track's id; 0 without a current track.
     */
    public long getId() {
        ArchiveItem track = getTrack();
        return track == null ? 0 : track.getId();
    }

    public Metadata getMeta() {
        return meta;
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
        p.writeParcelable(meta, flags);
    }

    @Override
    public String toString() {
        return "AlbumTrack{album=" + album + ", trackIndex=" + trackIndex + ", tracks=" + tracks + '}';
    }
}
