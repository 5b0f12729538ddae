/*
 * Shows an article's comments in a list and passes loading, paging and posting to
 * ArticleCommentsFragmentPresenter, which reports back through the IArticleCommentsFragmentView
 * callbacks. onCreateView gives the presenter the article id before anything loads. onResume
 * starts the presenter and refreshes, and onPause stops it. The first batch of comments builds the
 * adapter, and later batches are added at the top without moving what the user sees. Tapping a
 * comment opens a menu to delete it or report it, and tapping the header row asks for earlier
 * comments.
 */
package uk.co.valroro.ui.article.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupMenu
import android.widget.Toast
import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_listview_wall_comments.*
import kotlinx.android.synthetic.main.load_more_comments.*
import uk.co.valroro.adapter.CommentArrayAdapter
import uk.co.valroro.api.service.DeleteCommentService
import uk.co.valroro.api.service.ReportCommentService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.feed.PostMenuClickListener
import uk.co.valroro.fragment.BaseFragment
import uk.co.valroro.fragment.DialogProvider
import uk.co.valroro.helpers.DeleteCommentHelper
import uk.co.valroro.helpers.PostHelper
import uk.co.valroro.helpers.PostReporter
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Comments
import uk.co.valroro.model.User
import uk.co.valroro.model.UserContent
import uk.co.valroro.network.Network
import uk.co.valroro.ui.common.IToolbared
import uk.co.valroro.ui.common.ToolbarSettings

class ArticleCommentsFragment : BaseFragment(), IArticleCommentsFragmentView {

    @Inject lateinit var postHelper: PostHelper
    @Inject lateinit var deleteCommentService: DeleteCommentService
    @Inject lateinit var reportCommentService: ReportCommentService
    @Inject lateinit var network: Network

    private var headerView: View? = null

    private var adapter: CommentArrayAdapter? = null
    /**
     * Built with this view when the fragment is constructed; its article id is only set in
     * onCreateView.
     */
    var presenter = ArticleCommentsFragmentPresenter(this)
    /**
     * The batch the adapter was built with; later batches are checked against it so rows already
     * shown are not inserted twice.
     */
    private var adapterComments = Comments()

    companion object {
        val ARG_ARTICLE_ASSET_ID = "id"

        // onCreateView reads this bundle back under the same key.
        fun getBundle(articleAssetId: Long) = Bundle().apply { putLong(ARG_ARTICLE_ASSET_ID, articleAssetId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run first, as the injected fields are used by the views set up below.
        DiscipleApplication.appComponent.inject(this)

        // With no arguments the id is 0.
        presenter.articleAssetId = arguments?.getLong(ARG_ARTICLE_ASSET_ID) ?: 0

        (activity as? IToolbared)?.toolbarSettings = ToolbarSettings.create(false)
        return initViews(inflater.inflate(R.layout.fragment_listview_wall_comments, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDelteComments()
    }

    override fun onCommentsArrived(comments: Comments) {
        // Null on the first batch, or after onResetAdapter, so the adapter is rebuilt instead of
        // merged.
        if (adapter == null) {
            adapter = CommentArrayAdapter(activity, comments, true, presenter)
            adapterComments = comments
            listview.adapter = adapter
        } else {
            // keep the scroll position while new comments are inserted at the top
            val index = listview.firstVisiblePosition
            val v = listview.getChildAt(0)
            // The first row's offset below the list padding, or 0 when no row is laid out.
            val top = if (v == null) 0 else v.top - listview.paddingTop
            // The adapter row at the top; negative while the previous-comments header is at the top.
            val item = index - listview.headerViewsCount
            // Rows inserted by this batch; the selection moves down by this many. For example, one
            // header, item 3 and 5 new comments select position 1 + 3 + 5 = 9 at the same offset.
            var added = 0

            for (comment in comments) {
                if (!adapterComments.contains(comment)) {
                    // Each new comment goes to position 0, so new comments end up in reverse of
                    // their batch order.
                    adapter!!.insert(comment, 0)
                    added++
                }
            }

            // Posted so the selection is set only after the list has laid out the inserted rows.
            // The header count is read then, as the last page removes the header.
            listview.post({ listview.setSelectionFromTop(if (item < 0) 0 else listview.headerViewsCount + item + added, top) })
        }
    }

    /**
     * Matches by display name, not by user id, so two users with the same name see the same
     * choice.
     */
    protected fun handleCommentMenuChange(menu: Menu, authorName: String) {
        // the current user may delete their own comment, other comments may only be reported
        if (authorName == User.load(activity).displayName.toString()) {
            menu.findItem(R.id.fan_post_detail_delete).isVisible = true
            menu.findItem(R.id.fan_post_detail_report).isVisible = false
        } else {
            menu.findItem(R.id.fan_post_detail_delete).isVisible = false
            menu.findItem(R.id.fan_post_detail_report).isVisible = true
        }
    }

    fun setupDelteComments() {
        // With the header shown, headerViewsCount is 1, so tapping it gives pos 0 and position -1.
        // Without the header, position never reaches -1.
        listview.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, pos, id ->
            val position = pos - listview.headerViewsCount
            if (position == -1) {
                presenter.onShowPreviousComments()
            } else if (position >= 0 && adapter != null) {
                val comment = adapter!!.getItem(position)
                val p = PopupMenu(activity, view)
                val m = p.menuInflater
                m.inflate(R.menu.comment_menu, p.menu)
                handleCommentMenuChange(p.menu, comment!!.authorDisplayName.toString())

                // A new delete helper and reporter are built for each tap, bound to the tapped
                // comment's id.
                val deleteHelper = DeleteCommentHelper(deleteCommentService, comment.id)

                val reporter = PostReporter(activity, R.string.report_comment_title,
                        R.string.report_comment_msg, comment.id,
                        reportCommentService)

                p.setOnMenuItemClickListener(PostMenuClickListener(deleteHelper, reporter, null, null))

                p.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Loads once the presenter listens (as CommentFragment does, on every resume): a reply
        // that came before, or while paused, would be lost.
        presenter.refresh()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * The view's refresh only forwards to the presenter.
     */
    override fun refresh() {
        presenter.refresh()
    }

    override fun onShowToastUploadInprogress() {
        Toast.makeText(activity, getString(R.string.comment_uploading_shortly), Toast.LENGTH_LONG).show()
    }

    override fun onNewCommentPosted(refreshNow: Boolean) {
        presenter.onNewCommentPosted(refreshNow)
    }

    /**
     * The next onCommentsArrived then builds a new adapter from its batch.
     */
    override fun onResetAdapter() {
        adapter = null
    }

    override fun onSwipeRefreshLayout(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun onScrollToEnd() {
        // Falls back to position 0 before any adapter exists.
        listview.setSelection(adapter?.count ?: 0)
    }

    /**
     * Showing inflates and adds a new header each time; hiding removes it and drops the reference.
     */
    override fun onChangeHeaderVisibility(visible: Boolean) {
        if (visible) {
            val inflater = layoutInflater
            headerView = inflater?.inflate(R.layout.load_more_comments, listview, false)
            headerView?.visibility = View.VISIBLE
            listview.addHeaderView(headerView)

            // Found through the fragment's view, which holds the header once it is added to the
            // list.
            view_previous_comments!!.setOnClickListener(View.OnClickListener { presenter.onShowPreviousComments() })
        } else {
            listview.removeHeaderView(headerView)
            headerView = null
        }
    }

    override fun launch(section: UiSection) {
        section.launch(activity!!)
    }

    override fun onViewMedia(content: UserContent?) {
        // Does nothing when content is null.
        content?.apply {
            postHelper.showFullScreenMedia(content, activity!!)
        }
    }

    override fun checkNoNetwork(): Boolean {
        // Returns true when online. When offline it shows the DialogProvider dialog, if one is
        // created, and returns false.
        return if (network.isOnline()) {
            true
        } else {
            DialogProvider.create(this)?.show()
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
