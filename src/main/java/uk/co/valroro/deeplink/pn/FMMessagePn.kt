package uk.co.valroro.deeplink.pn

import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionFmChat
import uk.co.valroro.helpers.navmenu.UiSectionManager

/**
 * A new chat message. conversationId is the conversation's id in decimal; unreadCount is how many
 * messages of that conversation are unread (0 or less: none, so no banner); unreadMessages and
 * pendingFriendRequests are the user's new totals; title is the sender. Opens the conversation.
 */
class FMMessagePn(
        val conversationId: String,
        val unreadCount: Int,
        val unreadMessages: Int,
        val pendingFriendRequests: Int,
        text: String,
        val title: String,
        expiry: Long
) : BasePn(text, expiry) {

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readLong())

    /**
     * The conversation's chat, or the friends section when the id is not a number.
     */
    override fun getSection(uiSectionManager: UiSectionManager): UiSection? {
        val id = conversationId.toLongOrNull()
                ?: return uiSectionManager.getUiSection(UiSection.UiSectionType.friends)
        return UiSectionFmChat(id)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationId)
        dest.writeInt(unreadCount)
        dest.writeInt(unreadMessages)
        dest.writeInt(pendingFriendRequests)
        dest.writeString(text)
        dest.writeString(title)
        dest.writeLong(expiry)
    }

    override fun toString(): String =
            "FMMessagePn(conversationId='$conversationId', unreadCount=$unreadCount, " +
                    "unreadMessages=$unreadMessages, pendingFriendRequests=$pendingFriendRequests, " +
                    "text='$text', title='$title', expiry=$expiry)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FMMessagePn> = object : Parcelable.Creator<FMMessagePn> {
            override fun createFromParcel(source: Parcel): FMMessagePn = FMMessagePn(source)
            override fun newArray(size: Int): Array<FMMessagePn?> = arrayOfNulls(size)
        }
    }
}
