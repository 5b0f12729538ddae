/*
 * Represents one chat message, identified by its id; its name and avatar come from its sender,
 * with empty text and a default avatar when there is no sender. equals and hashCode use only the
 * id, so two copies with different content count as one message in sets and maps.
 */
package uk.co.valroro.model;

import android.widget.ImageView;

import org.joda.time.DateTime;

import uk.co.valroro.horseriders.R;

/**
 * One chat message of a conversation.
 */
public class Message implements WithId, WithDisplayName, Displayable {

    private long id;
    private String content;
    private DateTime publishedAt;
    private Participant sender;

    public Message(long id, String content, DateTime publishedAt, Participant sender) {
        this.id = id;
        this.content = content;
        this.publishedAt = publishedAt;
        this.sender = sender;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public DateTime getPublishedAt() {
        return publishedAt;
    }

    public Participant getSender() {
        return sender;
    }

    /**
     * True when the given user sent this message; a message without a sender is nobody's.
     */
    public boolean isFrom(User user) {
        // Compares ids only, and a null user also gives false.
        return sender != null && user != null && sender.getId() == user.getId();
    }

    /**
     * The sender's name, "" without a sender.
     */
    @Override
    public CharSequence getDisplayName() {
        return sender == null ? "" : sender.getDisplayName();
    }

    @Override
    public void display(ImageView imageView) {
        if (sender == null) {
            // Setting the resource also replaces whatever image the view showed before.
            imageView.setImageResource(R.drawable.icon_user_avatar_default);
        } else {
            sender.display(imageView);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((Message) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its high half into its low half, the same
        // value Long.hashCode gives.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Message{id=" + id + ", content='" + content + "', publishedAt=" + publishedAt + ", sender=" + sender + '}';
    }
}
