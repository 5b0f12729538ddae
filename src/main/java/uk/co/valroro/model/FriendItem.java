/*
 * Wraps a Participant for the friends list and passes every id, name and picture call straight to
 * it, so each of those calls requires a non-null friend. As a Parcelable it writes only the
 * wrapped Participant, which CREATOR reads back and wraps again.
 */
package uk.co.valroro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * One row of the friends list: {"friend": {...}}.
 */
public class FriendItem implements WithId, WithDisplayName, Displayable, Parcelable {

    public static final Creator<FriendItem> CREATOR = new Creator<FriendItem>() {
        @Override
        public FriendItem createFromParcel(Parcel p) {
            // Participant's own class loader lets the Parcel find that class when it reads the
            // nested object back.
            return new FriendItem((Participant) p.readParcelable(Participant.class.getClassLoader()));
        }

        @Override
        public FriendItem[] newArray(int size) {
            return new FriendItem[size];
        }
    };

    private Participant friend;

    public FriendItem(Participant friend) {
        this.friend = friend;
    }

    public Participant getFriend() {
        return friend;
    }

    @Override
    public long getId() {
        return friend.getId();
    }

    @Override
    public CharSequence getDisplayName() {
        return friend.getDisplayName();
    }

    @Override
    public void display(ImageView imageView) {
        friend.display(imageView);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeParcelable(friend, flags);
    }

    /**
     * Friends are the same when their users have the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return getId() == ((FriendItem) o).getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does, so equal ids always give
        // equal hashes, as equals requires.
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "FriendItem{friend=" + friend + '}';
    }
}
