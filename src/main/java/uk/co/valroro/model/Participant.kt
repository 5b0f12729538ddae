/*
 * Models a person shown in the app, with an id, display name, optional avatar, relationship and
 * flags for friend requests, following and verification. It is Parcelable, so it can be passed
 * between Android components. The secondary constructor and writeToParcel must read and write
 * fields in the same order. The CREATOR companion rebuilds instances from a Parcel through that
 * constructor. display puts either the avatar or a default drawable into an ImageView.
 */
package uk.co.valroro.model

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import uk.co.valroro.horseriders.R

class Participant(
        override val id: Long = 0,
        override val displayName: String = "",
        val avatar: PostImage? = null,
        var relationship: Relationship? = null,
        val acceptsFriendRequests: Boolean = true,
        var followed: Boolean = false,
        val followable: Boolean = false,
        val verified: Boolean = true
) : Parcelable, Displayable, NameDisplayable {

    /**
     * Computed once at construction, so a later change to relationship, such as through befriend,
     * leaves isSelf unchanged.
     */
    val isSelf: Boolean = relationship == Relationship.SELF

    /**
     * Reads fields in the exact order writeToParcel writes them; each Boolean arrives as a byte
     * where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readParcelable(PostImage::class.java.classLoader),
            parcel.readSerializable() as Relationship?,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
    }

    val displayNameUsingSelf: CharSequence get() {
        // Shows "You" in place of the name when this participant is the current user.
        return if (isSelf) "You" else displayName
    }

    fun canRequestFriendship(): Boolean {
        return acceptsFriendRequests
    }

    override fun display(imageView: ImageView){
        // With no avatar, the view shows the bundled default user icon instead.
        if (avatar == null) {
            imageView.setImageResource(R.drawable.icon_user_avatar_default)
            return
        }

        avatar.displayRounded(imageView)
    }

    override fun toString(): String {
        return "Participant{" +
                "id=" + id +
                ", displayName='" + displayName + '\'' +
                ", relationship=" + relationship +
                ", avatar=" + avatar +
                '}'
    }

    /**
     * Only changes the relationship field held in this object.
     */
    fun befriend() {
        relationship = Relationship.FRIEND
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(displayName)
        parcel.writeParcelable(avatar, flags)
        parcel.writeSerializable(relationship)
        // Booleans are written as 1 or 0 bytes, since the constructor turns them back into values
        // by comparing with zero.
        parcel.writeByte((if (acceptsFriendRequests) 1 else 0).toByte())
        parcel.writeByte((if (followed) 1 else 0).toByte())
        parcel.writeByte((if (followable) 1 else 0).toByte())
        parcel.writeByte((if (verified) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    /**
     * Android rebuilds Participant objects from a Parcel through this CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Participant> {
        override fun createFromParcel(parcel: Parcel): Participant {
            return Participant(parcel)
        }

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }
}
