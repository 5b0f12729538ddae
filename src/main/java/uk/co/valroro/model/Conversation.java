package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A private conversation and its members, the user among them.
 */
public class Conversation implements WithId {

    private long id;
    private List<Membership> memberships = new ArrayList<>();
    private boolean leavable;
    private int unreadMessagesCount;

    @Override
    public long getId() {
        return id;
    }

    public List<Membership> getMemberships() {
        return memberships;
    }

    /**
     * Every member but the user, in the server's order.
     */
    public List<Membership> getOthers() {
        List<Membership> others = new ArrayList<>();
        if (memberships != null) {
            for (Membership membership : memberships) {
                if (!membership.isSelf()) {
                    others.add(membership);
                }
            }
        }
        return others;
    }

    /**
     * The other members' names joined for the "To:" line.
     */
    public CharSequence getOthersText() {
        return new DisplayNames(getOthers()).getDisplayName();
    }

    public boolean isLeavable() {
        return leavable;
    }

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    /**
     * Clears the unread count here only; the server learns of it when the messages are fetched.
     */
    public void markRead() {
        unreadMessagesCount = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((Conversation) o).id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Conversation{id=" + id + ", memberships=" + memberships + '}';
    }
}
