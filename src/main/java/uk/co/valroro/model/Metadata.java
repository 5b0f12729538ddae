package uk.co.valroro.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "meta" of an archive item: its pictures and, for a folder that is really a link, where it
 * leads and how that page behaves.
 */
public class Metadata implements Parcelable {

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel p) {
            return new Metadata(p);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };

    private PostImage coverImage;
    private PostImage thumbnail;
    private PostImage secondaryImage;
    private String androidLinkUrl;
    private boolean linksAppearNative;
    private boolean linksShareable;

    public Metadata() {
    }

    protected Metadata(Parcel p) {
        coverImage = p.readParcelable(PostImage.class.getClassLoader());
        thumbnail = p.readParcelable(PostImage.class.getClassLoader());
        secondaryImage = p.readParcelable(PostImage.class.getClassLoader());
        androidLinkUrl = p.readString();
        linksAppearNative = p.readByte() != 0;
        linksShareable = p.readByte() != 0;
    }

    public PostImage getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(PostImage coverImage) {
        this.coverImage = coverImage;
    }

    public PostImage getThumbnail() {
        return thumbnail;
    }

    public PostImage getSecondaryImage() {
        return secondaryImage;
    }

    /**
     * Where the folder leads instead of its contents: an app route starting with "/", or a web
     * address. Null for a plain folder.
     */
    public String getAndroidLinkUrl() {
        return androidLinkUrl;
    }

    /**
     * True when the linked page is shown inside the app like a native screen.
     */
    public boolean getLinksAppearnative() {
        return linksAppearNative;
    }

    public boolean getLinksShareable() {
        return linksShareable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Same order as the Parcel constructor reads.
        p.writeParcelable(coverImage, flags);
        p.writeParcelable(thumbnail, flags);
        p.writeParcelable(secondaryImage, flags);
        p.writeString(androidLinkUrl);
        p.writeByte((byte) (linksAppearNative ? 1 : 0));
        p.writeByte((byte) (linksShareable ? 1 : 0));
    }

    @Override
    public String toString() {
        return "Metadata{coverImage=" + coverImage + ", androidLinkUrl='" + androidLinkUrl + "'}";
    }
}
