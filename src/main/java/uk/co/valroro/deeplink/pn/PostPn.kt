package uk.co.valroro.deeplink.pn

import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionManager
import uk.co.valroro.helpers.navmenu.UiSectionPost

/**
 * A notification about a post, or a link into the community. link is a path: "/posts/42" opens
 * post 42; any other path opens the landing section.
 */
class PostPn(text: String, val link: String, expiry: Long) : BasePn(text, expiry) {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readLong())

    /**
     * The post id from a "/posts/{id}" link, or null for any other link.
     */
    val postId: Long?
        get() {
            val segments = link.split('/').filter { it.isNotEmpty() }
            return if (segments.size == 2 && segments[0] == "posts") segments[1].toLongOrNull() else null
        }

    override fun getSection(uiSectionManager: UiSectionManager): UiSection? {
        val id = postId
        return if (id != null) UiSectionPost(id) else uiSectionManager.landingSection
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(link)
        dest.writeLong(expiry)
    }

    override fun toString(): String = "PostPn(text='$text', link='$link', expiry=$expiry)"

    companion object {
        /**
         * The link that opens a post, e.g. 42 gives "/posts/42".
         */
        @JvmStatic
        fun linkForPost(postId: Long): String = "/posts/$postId"

        @JvmField
        val CREATOR: Parcelable.Creator<PostPn> = object : Parcelable.Creator<PostPn> {
            override fun createFromParcel(source: Parcel): PostPn = PostPn(source)
            override fun newArray(size: Int): Array<PostPn?> = arrayOfNulls(size)
        }
    }
}
