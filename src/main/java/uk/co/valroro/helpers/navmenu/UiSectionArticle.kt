package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.ui.article.comments.ArticleCommentsActivity

/**
 * Opens an archive article, by the id of its file asset, on its comments screen
 * (ArticleCommentsActivity, whose commenting bar adds comments). The intent's extras carry the id
 * under the comments screen's key ("id", see ArticleCommentsActivity.getBundle).
 */
class UiSectionArticle(val articleAssetId: Long, title: String? = "") : UiSectionActivity(UiSectionType.article, ArticleCommentsActivity::class.java, title ?: ""), Parcelable {

    constructor(source: Parcel) : this(source.readLong(), source.readString())

    override fun getBundle(): Bundle = ArticleCommentsActivity.getBundle(articleAssetId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(articleAssetId)
        dest.writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionArticle> = object : Parcelable.Creator<UiSectionArticle> {
            override fun createFromParcel(source: Parcel): UiSectionArticle = UiSectionArticle(source)
            override fun newArray(size: Int): Array<UiSectionArticle?> = arrayOfNulls(size)
        }
    }
}
