package uk.co.valroro.sharing;

/**
 * What the live-stream chat may do right now, as shown by the chat screen.
 */
public enum SharedItem {
    /** Still connecting to the chat. */
    connecting,
    /** The user may write. */
    allowed,
    /** A free user; writing leads to the offer to subscribe. */
    notAllowedFreeUser,
    /** The chat has as many users as it may hold. */
    full,
    /** The chat could not be reached. */
    connectionError
}
