package uk.co.valroro.ui.article.comments

import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.model.Comments
import uk.co.valroro.model.UserContent

/**
 * The article comments screen as its presenter drives it.
 */
interface IArticleCommentsFragmentView {
    fun onCommentsArrived(comments: Comments)

    fun onShowToastUploadInprogress()

    fun onNewCommentPosted(refreshNow: Boolean)

    /**
     * Drops the current adapter so the next comments build a new one.
     */
    fun onResetAdapter()

    fun onSwipeRefreshLayout(refreshing: Boolean)

    fun onScrollToEnd()

    fun onChangeHeaderVisibility(visible: Boolean)

    fun launch(section: UiSection)

    fun onViewMedia(content: UserContent?)

    /**
     * True when online; otherwise the view tells the user and returns false.
     */
    fun checkNoNetwork(): Boolean

    fun refresh()
}
