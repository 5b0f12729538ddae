/*
 * Holds a friend request read from JSON, with its sender and its receiver. The name and picture
 * come from the sender, so the request shows as the person who sent it. Equality uses the
 * request's own id, not either person's.
 */
package uk.co.valroro.model;

import android.widget.ImageView;

/**
 * An incoming friend request, shown by its sender.
 */
public class FriendRequest implements WithId, WithDisplayName, Displayable {

    private long id;
    private Participant sender;
    private Participant receiver;

    @Override
    public long getId() {
        return id;
    }

    public Participant getSender() {
        return sender;
    }

    public Participant getReceiver() {
        return receiver;
    }

    @Override
    public CharSequence getDisplayName() {
        return sender.getDisplayName();
    }

    @Override
    public void display(ImageView imageView) {
        sender.display(imageView);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((FriendRequest) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id the same way as Long.hashCode, which keeps it consistent with
        // equals.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "FriendRequest{id=" + id + ", sender=" + sender + '}';
    }
}
