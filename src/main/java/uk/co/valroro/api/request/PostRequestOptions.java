/*
 * Carries post settings (wall, subscriber-only flag, notify flag, media kind) and can travel
 * through an Android Parcel. writeToParcel and the private Parcel constructor must write and read
 * the same fields in the same order. CREATOR connects that constructor to the Parcelable
 * machinery.
 */
package uk.co.valroro.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.helpers.navmenu.UiSectionWall;

public class PostRequestOptions implements Parcelable {

    public boolean subscriberOnly;
    public boolean notify;
    public UiSectionWall wall;
    private PostTracker.MediaKind mediaType;

    public PostRequestOptions(UiSectionWall uiWall, boolean subscriberOnly, boolean notify, PostTracker.MediaKind mediaKind) {
        this.wall = uiWall;
        this.subscriberOnly = subscriberOnly;
        this.notify = notify;
        this.mediaType = mediaKind;
    }

    private PostRequestOptions(Parcel in) {
        // Reads follow the writeToParcel order: two flag bytes, then the wall, then the media
        // kind; reordering either side would corrupt the values.
        subscriberOnly = in.readByte() != 0;
        notify = in.readByte() != 0;
        wall = in.readParcelable(UiSectionWall.class.getClassLoader());
        mediaType = (PostTracker.MediaKind) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        dest.writeByte((byte) (subscriberOnly ? 1 : 0));
        dest.writeByte((byte) (notify ? 1 : 0));
        dest.writeParcelable(wall, flags);
        // The media kind is written with Java serialization rather than as a Parcelable.
        dest.writeSerializable(mediaType);
    }


    public static final Parcelable.Creator<PostRequestOptions> CREATOR = new Parcelable.Creator<PostRequestOptions>() {

        @Override
        public PostRequestOptions createFromParcel(Parcel in) {
            return new PostRequestOptions(in);
        }

        @Override
        public PostRequestOptions[] newArray(int size) {
            return new PostRequestOptions[size];
        }
    };

    public PostTracker.MediaKind getMediaType() {
        return mediaType;
    }

    public void setMediaType(PostTracker.MediaKind mediaType) {
        this.mediaType = mediaType;
    }

    public String toString() {
        // The media kind is left out of this text.
        return "PostOptions. Wall: " + wall + ", subscriberOnly: " + subscriberOnly + ", sendPush: " + notify;
    }
}
