/*
 * Holds one flag per kind of push notification the user can switch off, seven in all. Each flag
 * has a getter and a setter that read and write only that field, with no rule tying flags
 * together. Java's default of false means a fresh object blocks nothing until a setter or
 * deserialization sets a flag.
 */
package uk.co.valroro.model;

/**
 * Which push notifications the user has switched off.
 */
public class NotificationBlocks {

    /**
     * True means notifications for a new artist post are off; the other six fields follow the same
     * pattern.
     */
    private boolean newArtistPostBlocked;
    private boolean livestreamStartBlocked;
    private boolean newMessageInConversationBlocked;
    private boolean newFriendshipRequestBlocked;
    private boolean newCommentInUserPostBlocked;
    private boolean newFriendCommentInUserPostBlocked;
    private boolean newMentionBlocked;

    public boolean isNewArtistPostBlocked() {
        return newArtistPostBlocked;
    }

    /**
     * Only stores the value; nothing in this class sends it anywhere, so the caller must save or
     * send the object after changing it.
     */
    public void setNewArtistPostBlocked(boolean newArtistPostBlocked) {
        this.newArtistPostBlocked = newArtistPostBlocked;
    }

    public boolean isLivestreamStartBlocked() {
        return livestreamStartBlocked;
    }

    public void setLivestreamStartBlocked(boolean livestreamStartBlocked) {
        this.livestreamStartBlocked = livestreamStartBlocked;
    }

    public boolean isNewMessageInConversationBlocked() {
        return newMessageInConversationBlocked;
    }

    public void setNewMessageInConversationBlocked(boolean newMessageInConversationBlocked) {
        this.newMessageInConversationBlocked = newMessageInConversationBlocked;
    }

    public boolean isNewFriendshipRequestBlocked() {
        return newFriendshipRequestBlocked;
    }

    public void setNewFriendshipRequestBlocked(boolean newFriendshipRequestBlocked) {
        this.newFriendshipRequestBlocked = newFriendshipRequestBlocked;
    }

    public boolean isNewCommentInUserPostBlocked() {
        return newCommentInUserPostBlocked;
    }

    public void setNewCommentInUserPostBlocked(boolean newCommentInUserPostBlocked) {
        this.newCommentInUserPostBlocked = newCommentInUserPostBlocked;
    }

    /**
     * Separate from newCommentInUserPostBlocked; either can be set without the other.
     */
    public boolean isNewFriendCommentInUserPostBlocked() {
        return newFriendCommentInUserPostBlocked;
    }

    public void setNewFriendCommentInUserPostBlocked(boolean newFriendCommentInUserPostBlocked) {
        this.newFriendCommentInUserPostBlocked = newFriendCommentInUserPostBlocked;
    }

    public boolean isNewMentionBlocked() {
        return newMentionBlocked;
    }

    public void setNewMentionBlocked(boolean newMentionBlocked) {
        this.newMentionBlocked = newMentionBlocked;
    }

    @Override
    public String toString() {
        // Lists all seven flags, so a new flag needs adding here as well as a getter and setter.
        return "NotificationBlocks{" +
                "newArtistPostBlocked=" + newArtistPostBlocked +
                ", livestreamStartBlocked=" + livestreamStartBlocked +
                ", newMessageInConversationBlocked=" + newMessageInConversationBlocked +
                ", newFriendshipRequestBlocked=" + newFriendshipRequestBlocked +
                ", newCommentInUserPostBlocked=" + newCommentInUserPostBlocked +
                ", newFriendCommentInUserPostBlocked=" + newFriendCommentInUserPostBlocked +
                ", newMentionBlocked=" + newMentionBlocked +
                '}';
    }
}
