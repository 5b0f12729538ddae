/*
 * Carries one event, read by Gson from JSON and passed between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel must keep the same field order. All the date parts for
 * display go through format, which renders startsAt with a Joda pattern and gives "" when there is
 * no start. Equality and hashing use only the id.
 */
package uk.co.valroro.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * A gig or other dated event with its venue, pictures and link buttons.
 */
public class Event implements WithId, Parcelable {

    /**
     * Android calls this to rebuild events from a Parcel, for example from an Intent's extras or
     * saved state.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel p) {
            return new Event(p);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    private long id;
    private String title;
    private String description;
    private String venue;
    private String location;
    private DateTime startsAt;
    /**
     * Event has no no-argument constructor, so Gson builds it without running these initialisers,
     * and a field missing from the JSON stays null. getImages guards against that for the
     * pictures.
     */
    private PostImage[] images = new PostImage[0];
    private List<EventButton> buttons = new ArrayList<>();

    protected Event(Parcel p) {
        id = p.readLong();
        title = p.readString();
        description = p.readString();
        venue = p.readString();
        location = p.readString();
        // -1 stands for no start time.
        long millis = p.readLong();
        // The rebuilt DateTime uses the device's default zone, whatever zone the written one had.
        startsAt = millis == -1 ? null : new DateTime(millis);
        // These calls pair with writeTypedArray and writeTypedList in writeToParcel.
        images = p.createTypedArray(PostImage.CREATOR);
        buttons = p.createTypedArrayList(EventButton.CREATOR);
    }

    @Override
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVenue() {
        return venue;
    }

    public String getLocation() {
        return location;
    }

    public DateTime getStartsAt() {
        return startsAt;
    }

    /**
     * Never null; an event without pictures gives an empty array.
     */
    public PostImage[] getImages() {
        return images == null ? new PostImage[0] : images;
    }

    public List<EventButton> getButtons() {
        return buttons;
    }

    /**
     * Short day name, e.g. "Sat"; "" without a start time. The same holds for the parts below.
     */
    public String getDayOfWeek() {
        return format("EEE");
    }

    /**
     * The pattern d has no leading zero, so the 5th gives "5". MMM gives a short month name in the
     * default locale, as EEE does for the day.
     */
    public String getDayOfMonth() {
        return format("d");
    }

    public String getMonth() {
        return format("MMM");
    }

    public String getYear() {
        return format("yyyy");
    }

    /**
     * HH is the 24-hour clock, so 7:30 pm gives "19:30".
     */
    public String getTime() {
        return format("HH:mm");
    }

    private String format(String pattern) {
        // Renders in the zone startsAt carries, which after a Parcel round trip is the device's
        // default.
        return startsAt == null ? "" : startsAt.toString(pattern);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Same order as the Parcel constructor reads.
        p.writeLong(id);
        p.writeString(title);
        p.writeString(description);
        p.writeString(venue);
        p.writeString(location);
        p.writeLong(startsAt == null ? -1 : startsAt.getMillis());
        // Writes getImages rather than the field, so a null array is written as an empty one and
        // reads back empty.
        p.writeTypedArray(getImages(), flags);
        p.writeTypedList(buttons);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only the id counts, so two copies of one event with different details are equal.
        return id == ((Event) o).id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Event{id=" + id + ", title='" + title + "', startsAt=" + startsAt + '}';
    }
}
