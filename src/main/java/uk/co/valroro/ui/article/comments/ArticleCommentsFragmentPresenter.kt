/*
 * Presents an article's comment list: injected services load comment pages and delete comments,
 * and their results, errors and busy state are passed on to the view. onResume attaches the
 * handlers; refresh and onShowPreviousComments send requests. The updating field stays set while a
 * request is pending, so a repeated load-more is ignored. creatingNew, set when a new comment is
 * posted, makes the next successful load scroll to the end.
 */
package uk.co.valroro.ui.article.comments

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import javax.inject.Provider
import retrofit.client.Response
import rx.functions.Action1
import uk.co.valroro.adapter.CommentArrayAdapter
import uk.co.valroro.api.CommentType
import uk.co.valroro.api.request.ListCommentsParams
import uk.co.valroro.api.service.DeleteCommentService
import uk.co.valroro.api.service.ListCommentsService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.navmenu.UiSectionProfile
import uk.co.valroro.helpers.navmenu.UiSectionUserProfile
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Comment
import uk.co.valroro.model.Comments
import uk.co.valroro.model.User
import uk.co.valroro.model.UserContent
import uk.co.valroro.ui.common.BasePresenter

class ArticleCommentsFragmentPresenter(val view: IArticleCommentsFragmentView) : BasePresenter(), CommentArrayAdapter.CommentInteractionListener {


    companion object {
        /**
         * Delay in milliseconds between posting a comment and refreshing the list.
         */
        public val MIN_COMMENT_REFRESH_WAIT_TIME : Long = 5000
    }

    /**
     * Compares the author with the current user from the provider, so the user's own id opens
     * their own profile section instead of a public one.
     */
    override fun onLaunchProfile(authorId: Long) {
        val user = userProvider.get()
        if (user.id == authorId) {
            view.launch(UiSectionProfile())
        } else {
            view.launch(UiSectionUserProfile(authorId))
        }
    }

    fun onResume() {
        subscribe(articleCommentsService, serviceCommentsSuccess, serviceCommentsError)
        subscribe(articleCommentsService.busy(), serviceCommentsBusy)
        subscribe(deleteCommentService, deleteCommentServiceSuccess, deleteCommentServiceError)

    }


    /**
     * When refreshNow is false, only the upload toast is shown and the list is not reloaded.
     */
    fun onNewCommentPosted(refreshNow: Boolean) {
        if (refreshNow) {
            creatingNew = true

            view.onShowToastUploadInprogress()
            // Refresh runs 5000 ms later on the main thread; creatingNew makes the next successful
            // load scroll to the end.
            Handler(Looper.getMainLooper()).postDelayed({ refresh() }, MIN_COMMENT_REFRESH_WAIT_TIME)
        } else {
            view.onShowToastUploadInprogress()
        }
    }

    fun refresh() {
        // The reload runs only when checkNoNetwork returns true; the adapter is cleared first so
        // the reloaded list replaces the old one.
        if (view.checkNoNetwork()) {
            view.onResetAdapter()
            updating = UpdateAction.PULL_TO_REFRESH
            articleCommentsService.update(ListCommentsParams(articleAssetId, CommentType.files))
        }
    }

    @Inject
    lateinit var articleCommentsService: ListCommentsService

    @Inject
    lateinit var userProvider: Provider<User>

    @Inject
    lateinit var deleteCommentService: DeleteCommentService

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    /**
     * Null means no request is pending; it is cleared in both the success and error handlers.
     */
    private var updating: ArticleCommentsFragmentPresenter.UpdateAction? = null

    var articleAssetId: Long = 0


    private enum class UpdateAction {
        PULL_TO_REFRESH,
        LOAD_MORE
    }

    var serviceCommentsSuccess = Action1<Comments> {
        view.onCommentsArrived(it)

        if (creatingNew) {
            view.onScrollToEnd()
            creatingNew = false
        }
        // The "more comments" header shows only while the service reports another page.
        setMoreCommentsVisibility(articleCommentsService.hasNextPage())

        updating = null

    }

    var serviceCommentsError = Action1<Throwable> {
        Logger2.logWarning(it)
        updating = null
    }


    var serviceCommentsBusy = Action1<Boolean> {
        view.onSwipeRefreshLayout(it)
    }

    override fun onViewMedia(comment: Comment?) {
        view.onViewMedia(comment as UserContent?)
    }

    private var creatingNew = false

    fun onShowPreviousComments() {
        // Ignores taps while any load is pending, so pages are not requested twice.
        if (updating == null) {
            updating = ArticleCommentsFragmentPresenter.UpdateAction.LOAD_MORE
            articleCommentsService.nextPage()
        }
    }

    var deleteCommentServiceError = Action1<Throwable> {
        Logger2.logWarning(it)
    }
    /**
     * After a successful delete, the whole list is reloaded through refresh, subject to the same
     * network check.
     */
    var deleteCommentServiceSuccess = Action1<Response> {
        refresh()
    }

    private var headerVisible = false
    /**
     * The view is told only on a change, except that false is always re-sent; for example, with
     * the header hidden, false still reaches the view, while true after true does not.
     */
    fun setMoreCommentsVisibility(visible: Boolean) {
        if (headerVisible != visible) {
            headerVisible = visible
            view.onChangeHeaderVisibility(visible)
        } else if (!headerVisible && !visible) {
            // Let's catch initialization process when headerVisible is not set
            view.onChangeHeaderVisibility(false)
        }
    }

}
