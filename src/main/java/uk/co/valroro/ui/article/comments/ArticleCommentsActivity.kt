/*
 * Shows the comments for one article. It sets the asset type to files at construction, turns the
 * toolbar on in onCreate, and returns its layout and view ids from the overridden getters.
 * getBundle stores the article id under the same key that getFragment reads to build the
 * fragment's arguments.
 */
package uk.co.valroro.ui.article.comments

import android.os.Bundle
import android.support.v4.app.Fragment
import uk.co.valroro.activity.CommentsActivity
import uk.co.valroro.api.AssetType
import uk.co.valroro.horseriders.R
import uk.co.valroro.ui.common.ToolbarSettings

class ArticleCommentsActivity : CommentsActivity() {

    init {
        setAssetType(AssetType.files)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settings: ToolbarSettings = ToolbarSettings.defaultSettings()
        settings.toolBarEnabled = true
        setToolbarSettings(settings)
    }

    override fun getFragment(): Fragment {
        return ArticleCommentsFragment().apply {
            // Throws if the intent has no extras; a missing key makes getLong return 0.
            setArguments(ArticleCommentsFragment.getBundle(intent.extras!!.getLong(ARG_ARTICLE_ASSET_ID)))
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_article
    }

    override fun getCommentingBarContainerId(): Int {
        return R.id.containerBottom
    }

    override fun getRootViewId(): Int {
        return R.id.my_content
    }

    companion object {

        val ARG_ARTICLE_ASSET_ID = "id"

        fun getBundle(articleAssetId: Long) = Bundle().apply {
            putLong(ARG_ARTICLE_ASSET_ID, articleAssetId)
        }
    }
}
