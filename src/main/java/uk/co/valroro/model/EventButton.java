/*
 * Holds one link button of an event. It is read from JSON and travels inside an Event's Parcel
 * through CREATOR. The Parcel constructor and writeToParcel must keep the same order: title, url,
 * then the two flags.
 */
package uk.co.valroro.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link button under an event, such as "Tickets".
 */
public class EventButton implements Parcelable {

    public static final Creator<EventButton> CREATOR = new Creator<EventButton>() {
        @Override
        public EventButton createFromParcel(Parcel p) {
            return new EventButton(p);
        }

        @Override
        public EventButton[] newArray(int size) {
            return new EventButton[size];
        }
    };

    private String title;
    private String url;
    /**
     * False when the JSON omits it.
     */
    private boolean premiumOnly;
    /**
     * A secret link opens without a share option.
     */
    private boolean secret;

    protected EventButton(Parcel p) {
        title = p.readString();
        url = p.readString();
        // Each boolean travels as one byte, written as 1 for true and 0 for false. Any non-zero
        // byte reads back as true.
        premiumOnly = p.readByte() != 0;
        secret = p.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPremiumOnly() {
        return premiumOnly;
    }

    public boolean isSecret() {
        return secret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(title);
        p.writeString(url);
        p.writeByte((byte) (premiumOnly ? 1 : 0));
        p.writeByte((byte) (secret ? 1 : 0));
    }

    @Override
    public String toString() {
        // Leaves out the two flags.
        return "EventButton{title='" + title + "', url='" + url + "'}";
    }
}
