/*
 * Shows wall posts as a horizontal, one-post-at-a-time pager, fetched through the injected posts
 * service. After injection, onCreate reads the wall section from the arguments, and refresh,
 * update and paging requests are then built from that section. Posts with polls are filtered out
 * before they reach the adapter. The fragment switches the host toolbar to immersive settings
 * while it is resumed and restores the standard settings on pause. Scrolling to five remaining
 * items starts a next-page load, and the isPrefetching flag links that load to the next render
 * call.
 */
package uk.co.valroro.fragment

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import uk.co.valroro.activity.LoggedInMainActivity
import uk.co.valroro.adapter.ModelListAdapter
import uk.co.valroro.adapter.WallImmersivePostsAdapter
import uk.co.valroro.api.request.GetPostsParams
import uk.co.valroro.api.service.BaseService
import uk.co.valroro.api.service.PostsService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.deeplink.pn.PnManager
import uk.co.valroro.helpers.navmenu.UiSectionWall
import uk.co.valroro.helpers.navmenu.UiSectionWallImmersive
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.ModelList
import uk.co.valroro.model.Post
import uk.co.valroro.model.Posts
import uk.co.valroro.model.UserContent
import uk.co.valroro.tracing.TraceSession
import uk.co.valroro.ui.common.ActionBarSettings
import uk.co.valroro.ui.common.IToolbared

class ImmersiveWallFragment : BaseRecyclerFragment<Post>() {

    @Inject lateinit var postsService: PostsService
    @Inject lateinit var configuration: Configuration
    @Inject lateinit var pnManager: PnManager

    /**
     * Set by onScrolling when a next-page load starts; the next render call clears it instead of
     * rendering, and it also blocks further prefetches until then.
     */
    var isPrefetching: Boolean = false

    companion object {
        val ARG_WALL = "ARG_WALL"

        /**
         * The section is stored as a parcelable under ARG_WALL; onCreate reads it back into
         * uiSection.
         */
        fun newInstance(uiSection: UiSectionWallImmersive): ImmersiveWallFragment {
            val arguments = Bundle()
            arguments.putParcelable(ARG_WALL, uiSection)
            val fragment = ImmersiveWallFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    lateinit var uiSection: UiSectionWallImmersive

    /**
     * The adapter gets a new Posts list holding only poll-free posts, so the original list is not
     * changed; a null list gives an empty adapter.
     */
    override fun createAdapter(list: ModelList<Post>?): ModelListAdapter<*, *> {
        // Removing posts with polls.
        val listWithouPolls: ModelList<Post> = Posts()
        list?.let {
            for (post: Post in it) {
                if (!post.hasPoll()) listWithouPolls.add(post)
            }
        }
        // For example, 12 incoming posts with 3 polls logs 12 - 9 = 3.
        Logger2.logInfo("Removed  ${(list?.size() ?: 0) - listWithouPolls.size()} posts with polls...")
        // The cast relies on createLayoutManager returning a LinearLayoutManager.
        return WallImmersivePostsAdapter(listWithouPolls, activity!!, subscriptionManager, configuration, subscriptionStatusManager, pnManager, recyclerView.layoutManager as LinearLayoutManager)
    }

    override fun getListService(): BaseService<*, *> {
        return postsService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)

        arguments?.let {
            // uiSection stays uninitialised if there are no arguments, so refresh and update would
            // then fail on first access.
            uiSection = it.getParcelable<UiSectionWallImmersive>(ARG_WALL) as UiSectionWallImmersive
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wall_immersive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // PagerSnapHelper is similar to ViewPager
        val pagerSnapHelper = PagerSnapHelper()
        // attach() to recycler view
        pagerSnapHelper.attachToRecyclerView(recyclerView)

        setupSwipeRefresh()
        // Built here and applied to the host in onResume and onPause.
        actionbarSettingsImmersive = ActionBarSettings.getImmersiveActionbar()
        actionbarSettingsNormal = ActionBarSettings.getStandard(false)
    }

    var actionbarSettingsImmersive: ActionBarSettings? = null
    var actionbarSettingsNormal: ActionBarSettings? = null

    fun setupSwipeRefresh() {
        swipeRefreshLayout = view?.findViewById<View>(R.id.swipe_refresh) as SwipeRefreshLayout
        swipeRefreshLayout?.apply {
            setColorSchemeResources(R.color.fixed_color_white_opacity_40, R.color.fixed_color_black_opacity_70,
                    R.color.fixed_color_white_opacity_40, R.color.fixed_color_black_opacity_70)
            setOnRefreshListener {
                // The refresh is wrapped in a trace so its duration is recorded under this class's
                // name.
                val traceSession = TraceSession.getInstance().beginTrace("Gson", this@ImmersiveWallFragment.javaClass.simpleName, "onRefresh")
                refresh()
                TraceSession.getInstance().endTrace(traceSession)
            }
        } ?: Logger2.logInfo("No swipe refresh layout found, ignoring setup")
    }

    override fun onResume() {
        super.onResume()
        if (activity is IToolbared) (activity as IToolbared).applyActionBarSettings(actionbarSettingsImmersive)
    }

    override fun onPause() {
        super.onPause()
        if (activity is IToolbared) (activity as IToolbared).applyActionBarSettings(actionbarSettingsNormal)
    }

    /**
     * Dropping the cache, blocking touches on the list and suppressing the banner are undone in
     * onRefreshComplete once the refresh finishes.
     */
    override fun refresh() {
        resetCache()
        recyclerView.setInterceptTouchEvent(true)
        if (activity is LoggedInMainActivity) (activity as LoggedInMainActivity).setBannerSuppressed(true)
        // Requests text content for this wall section, with no value for the first parameter.
        postsService.refresh(GetPostsParams(null, uiSection as UiSectionWall, UserContent.Type.TEXT))
    }

    override fun update() {
        // Uses the same request parameters as refresh but without clearing the cache or blocking
        // touches.
        postsService.update(GetPostsParams(null, uiSection as UiSectionWall, UserContent.Type.TEXT))
    }

    override fun onRefreshComplete() {
        super.onRefreshComplete()
        recyclerView.setInterceptTouchEvent(false)
        if (activity is LoggedInMainActivity) (activity as LoggedInMainActivity).setBannerSuppressed(false)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        // Horizontal, so together with the snap helper each post fills one page.
        return LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun render(posts: ModelList<Post>?) {
        // With isPrefetching set, this call only clears the flag and shows nothing; e.g. after a
        // prefetch, the first render is skipped and the next one renders.
        if (!isPrefetching) {
            super.render(posts)
        } else {
            isPrefetching = false
        }
    }

    override fun onScrolling(remainingItems: Int) {
        // Triggers only at exactly five remaining, e.g. when paging from six left down to five,
        // not at four or fewer.
        if (remainingItems == 5 && !isPrefetching) {
            isPrefetching = true
            loadNextPage()
        }
    }
}
