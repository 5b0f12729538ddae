/*
 * Menu section for an external social link. Launching fires an ACTION_VIEW intent for the stored
 * URL, and the social type picks the icon. A Parcel holds the URL and then the enum ordinal, read
 * back in the same order.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.DrawableRes
import uk.co.valroro.horseriders.R

class UiSectionSocial(val urlSocial: String, val socialType: SocialType) :
        UiSection(UiSection.UiSectionType.social, "", false), Parcelable {

    /**
     * Reads the same order that writeToParcel writes. The int is an ordinal, so reordering the
     * SocialType constants would restore a written value as a different type.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            SocialType.values()[source.readInt()]
    )

    enum class SocialType {
        youtube, facebook, twitter, instagram, spotify, soundcloud
    }

    /**
     * Any app that can handle the URI takes over. If no app can, startActivity throws
     * ActivityNotFoundException.
     */
    override fun launch(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlSocial)
        activity.startActivity(intent)
    }

    @DrawableRes
    fun getIconId(): Int {
        // The when is used as a value, so it must cover every SocialType. A new constant will not
        // compile until it gets an icon here.
        return when(socialType){
            SocialType.facebook -> R.drawable.icon_social_dark_facebook
            SocialType.twitter -> R.drawable.icon_social_dark_twitter
            SocialType.instagram -> R.drawable.icon_social_dark_instagram
            SocialType.soundcloud -> R.drawable.icon_social_soundcloud
            SocialType.spotify -> R.drawable.icon_social_dark_spotify
            SocialType.youtube -> R.drawable.icon_social_dark_youtube
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(urlSocial)
        writeInt(socialType.ordinal)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionSocial> = object : Parcelable.Creator<UiSectionSocial> {
            override fun createFromParcel(source: Parcel): UiSectionSocial = UiSectionSocial(source)

            override fun newArray(size: Int): Array<UiSectionSocial?> = arrayOfNulls(size)
        }
    }
}
