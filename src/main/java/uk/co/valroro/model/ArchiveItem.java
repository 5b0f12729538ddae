package uk.co.valroro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import uk.co.valroro.fragment.ArchiveView;
import uk.co.valroro.image.ImageStyle;

/**
 * An entry of the archive: a folder, a music album or track, or a file (picture, video, document,
 * article). A folder has no asset type.
 */
public class ArchiveItem implements WithId, SubscriberOnly, Parcelable {

    public static final Creator<ArchiveItem> CREATOR = new Creator<ArchiveItem>() {
        @Override
        public ArchiveItem createFromParcel(Parcel p) {
            return new ArchiveItem(p);
        }

        @Override
        public ArchiveItem[] newArray(int size) {
            return new ArchiveItem[size];
        }
    };

    /**
     * How a folder lays out its contents.
     */
    public enum ViewType {
        @SerializedName("list") LIST,
        @SerializedName("grid") GRID
    }

    private long id;
    private String name;
    private String title;
    private String description;
    private AssetTypeInternal assetType;
    private String fileType;
    private PostImage file;
    private String fileUrl;
    private Integer duration;
    private DateTime releaseDate;
    private String productName;
    private boolean subscriberOnly;
    private ViewType viewType;
    private ArchiveView archiveView;
    private List<String> deeplinks = new ArrayList<>();
    private Metadata meta;

    public ArchiveItem() {
    }

    protected ArchiveItem(Parcel p) {
        id = p.readLong();
        name = p.readString();
        title = p.readString();
        description = p.readString();
        assetType = (AssetTypeInternal) p.readSerializable();
        fileType = p.readString();
        file = p.readParcelable(PostImage.class.getClassLoader());
        fileUrl = p.readString();
        duration = (Integer) p.readValue(Integer.class.getClassLoader());
        // -1 stands for no release date.
        long released = p.readLong();
        releaseDate = released == -1 ? null : new DateTime(released);
        productName = p.readString();
        subscriberOnly = p.readByte() != 0;
        viewType = (ViewType) p.readSerializable();
        archiveView = (ArchiveView) p.readSerializable();
        deeplinks = p.createStringArrayList();
        meta = p.readParcelable(Metadata.class.getClassLoader());
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The title of an article; the name when there is none.
     */
    public String getTitle() {
        return title != null ? title : name;
    }

    public String getDescription() {
        return description;
    }

    public AssetTypeInternal getMediaType() {
        return assetType;
    }

    public ArchiveItemType getArchiveItemType() {
        return ArchiveItemType.of(assetType);
    }

    public boolean isFolder() {
        return assetType == null;
    }

    public String getFileType() {
        return fileType;
    }

    public PostImage getFile() {
        return file;
    }

    /**
     * The address of the file to download or play.
     */
    public String getFileUrl() {
        if (fileUrl != null) return fileUrl;
        return file == null ? null : file.getFileUrl();
    }

    /**
     * Playing time in seconds, 0 when unknown.
     */
    public int getDuration() {
        return duration == null ? 0 : duration;
    }

    /**
     * e.g. "4 Jul 2018"; "" without a release date.
     */
    public String getReleaseDateFormatted() {
        return releaseDate == null ? "" : releaseDate.toString("d MMM yyyy");
    }

    /**
     * Set when the item must be bought on its own; null or empty otherwise.
     */
    public String getProductName() {
        return productName;
    }

    @Override
    public boolean isSubscriberOnly() {
        return subscriberOnly;
    }

    /**
     * LIST when the server sent no view type.
     */
    public ViewType getViewType() {
        return viewType == null ? ViewType.LIST : viewType;
    }

    public boolean isListView() {
        return getViewType() == ViewType.LIST;
    }

    /**
     * The archive screen a folder opens in; null to keep the current one.
     */
    public ArchiveView getArchiveView() {
        return archiveView;
    }

    public List<String> getDeeplinks() {
        return deeplinks;
    }

    public boolean hasDeeplinks() {
        return deeplinks != null && !deeplinks.isEmpty();
    }

    public Metadata getMeta() {
        return meta;
    }

    public void setMetaData(Metadata meta) {
        this.meta = meta;
    }

    public PostImage getCoverImage() {
        return meta == null ? null : meta.getCoverImage();
    }

    public PostImage getSecondaryImage() {
        return meta == null ? null : meta.getSecondaryImage();
    }

    /**
     * Shows the thumbnail, or the cover when there is no thumbnail; the view keeps its picture
     * when there is neither.
     */
    public void display(ImageView imageView, float containerHeight) {
        display(imageView, (ImageStyle) null, containerHeight);
    }

    public void display(ImageView imageView, ImageStyle imageStyle, float containerHeight) {
        PostImage image = meta == null ? null : meta.getThumbnail();
        if (image == null) image = getCoverImage();
        if (image == null) return;
        if (imageStyle != null) {
            image.display(imageView, containerHeight, imageStyle);
        } else {
            image.display(imageView, containerHeight);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Same order as the Parcel constructor reads.
        p.writeLong(id);
        p.writeString(name);
        p.writeString(title);
        p.writeString(description);
        p.writeSerializable(assetType);
        p.writeString(fileType);
        p.writeParcelable(file, flags);
        p.writeString(fileUrl);
        p.writeValue(duration);
        p.writeLong(releaseDate == null ? -1 : releaseDate.getMillis());
        p.writeString(productName);
        p.writeByte((byte) (subscriberOnly ? 1 : 0));
        p.writeSerializable(viewType);
        p.writeSerializable(archiveView);
        p.writeStringList(deeplinks);
        p.writeParcelable(meta, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((ArchiveItem) o).id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "ArchiveItem{id=" + id + ", name='" + name + "', assetType=" + assetType + '}';
    }
}
