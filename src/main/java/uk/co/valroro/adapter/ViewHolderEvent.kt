package uk.co.valroro.adapter

/**
 * What a profile view holder reports to its ViewHolderProvider.Listener: the event type and, for
 * follow events, the name of the user concerned.
 */
class ViewHolderEvent(val type: EventType, val name: String? = null) {

    enum class EventType {
        CHANGE_AVATAR, followSuccess, unfollowSuccess, followFailed, unfollowFailed;

        companion object {
            @JvmField
            val changeAvatar = CHANGE_AVATAR
        }
    }

    /** Java-style access to the event types, e.g. ViewHolderEvent.eventType.followSuccess(). */
    object eventType {
        fun followSuccess() = EventType.followSuccess
        fun unfollowSuccess() = EventType.unfollowSuccess
        fun followFailed() = EventType.followFailed
        fun unfollowFailed() = EventType.unfollowFailed
    }
}
