package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import uk.co.valroro.activity.CommentsActivity
import uk.co.valroro.api.AssetType
import uk.co.valroro.api.DiscipleApi
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.logging.Logger2

/**
 * Opens one post, known only by its id (from a deep link or a push notification), on its comments
 * screen. The post is fetched first; its wall section comes from the section manager.
 */
class UiSectionPost(val postId: Long, val scrollToComments: Boolean = false)
    : UiSectionActivity(UiSectionType.post, CommentsActivity::class.java), Parcelable {

    lateinit var discipleApi: DiscipleApi
    lateinit var uiSectionManager: UiSectionManager

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    constructor(source: Parcel) : this(source.readLong(), 1 == source.readInt())

    override fun launch(activity: Activity) {
        // A failed fetch is only logged and nothing opens.
        doAsync {
            try {
                val post = discipleApi.getPost(postId.toString()).post
                val wall = uiSectionManager.getWallUiSection(post.wallType)
                uiThread {
                    activity.startActivity(CommentsActivity.newIntent(activity, post, wall, scrollToComments, AssetType.posts))
                }
            } catch (e: Exception) {
                Logger2.logInfo(e.message)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(postId)
        dest.writeInt(if (scrollToComments) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionPost> = object : Parcelable.Creator<UiSectionPost> {
            override fun createFromParcel(source: Parcel): UiSectionPost = UiSectionPost(source)
            override fun newArray(size: Int): Array<UiSectionPost?> = arrayOfNulls(size)
        }
    }
}
