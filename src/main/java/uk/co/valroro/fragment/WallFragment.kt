/*
 * Shows a wall of posts in a list, loading them from either the hashtag posts service or the
 * general posts service, depending on whether the wall key contains "#". onCreate reads the
 * arguments packed by newInstance or getBundle into the post type and wall. Every GetPostsParams
 * built by refresh and update uses these two values. refresh blocks list touches and suppresses
 * the activity banner, while onRefreshComplete lifts both and hides the spinner that update shows.
 * Filter buttons wired in onViewCreated swap in a fresh instance with the chosen type or sort, and
 * onResume sets up the toolbar and the new-post button.
 */
package uk.co.valroro.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import javax.inject.Inject
import retrofit.RetrofitError
import rx.functions.Action1
import uk.co.valroro.activity.LoggedInMainActivity
import uk.co.valroro.activity.PostOnWallActivity
import uk.co.valroro.adapter.ViewHolderProvider
import uk.co.valroro.adapter.poll.Permission
import uk.co.valroro.api.request.GetPostsParams
import uk.co.valroro.api.service.BaseService
import uk.co.valroro.api.service.HashtagFollowingService
import uk.co.valroro.api.service.PostsService
import uk.co.valroro.api.service.PostsWithHashtagService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.analytics.PostTracker
import uk.co.valroro.helpers.navmenu.UiSectionWall
import uk.co.valroro.horseriders.R
import uk.co.valroro.resources.ResourceIds
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Posts
import uk.co.valroro.model.User
import uk.co.valroro.model.UserContent
import uk.co.valroro.ui.common.FollowUnfollowButton
import uk.co.valroro.ui.common.IToolbared
import uk.co.valroro.ui.common.RequestCode
import uk.co.valroro.ui.common.ToolbarSettings

class WallFragment : PostWallFragment() {

    @Inject
    lateinit var postsService: PostsService

    @Inject
    lateinit var hashtagsService: PostsWithHashtagService

    @Inject
    lateinit var postTracker: PostTracker

    @Inject
    lateinit var followingService: HashtagFollowingService

    /**
     * Post type filter passed into every posts request. onCreate sets it to TEXT when the
     * arguments carry none, as with a bundle from getBundle.
     */
    private var postType: UserContent.Type? = null

    /**
     * Wall description taken from the arguments in onCreate. It decides which service is used,
     * which filters appear, whether timestamps are hidden and who may post.
     */
    private lateinit var wall: UiSectionWall

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_artist
    }

    override fun useFooter(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)

        val arguments = arguments
        if (arguments != null) {
            // The argument may be absent or null, so a missing filter falls back to TEXT below.
            // The "all" filter button is highlighted for TEXT.
            postType = arguments
                    .getSerializable(ARG_POST_FILTER) as UserContent.Type?
            if (postType == null) {
                postType = UserContent.Type.TEXT
            }
            wall = arguments.getParcelable(ARG_WALL) as UiSectionWall
        }
    }

    override fun refresh() {
        // Touch interception and banner suppression set here stay in place until onRefreshComplete
        // turns them off again.
        resetCache()
        recyclerView.setInterceptTouchEvent(true)
        if (activity is LoggedInMainActivity) {
            (activity  as LoggedInMainActivity).setBannerSuppressed(true)
        }

        // The first parameter is left null here and in update. Only the wall and post type vary
        // between requests.
        getListService().refresh(GetPostsParams(null, wall, postType))
    }

    override fun update() {
        // The spinner may be absent from the layout, so visibility is only changed when the lookup
        // finds it. onRefreshComplete hides it again.
        val spinner =
                view?.findViewById(ResourceIds.ViewIds.wall_loading_spinner) as CircleProgressBar?
        spinner?.visibility = View.VISIBLE

        getListService().update(GetPostsParams(null, wall, postType))
    }


    override fun onRefreshComplete() {
        super.onRefreshComplete()
        recyclerView.setInterceptTouchEvent(false)
        if (activity is LoggedInMainActivity) {
            (activity as LoggedInMainActivity).setBannerSuppressed(false)
        }
        val spinner =
                view?.findViewById(ResourceIds.ViewIds.wall_loading_spinner) as CircleProgressBar?
        spinner?.visibility = View.GONE
    }

    override fun getHeaderType(): ViewHolderProvider.Type? {
        return null
    }

    override fun getListener(): ViewHolderProvider.ViewHolderListener? {
        return null
    }

    override fun onResume() {
        super.onResume()
        // Hashtag walls get a follow bar with a button matching the current follow state. For
        // example, a followed "#horses" gets an unfollow button. Other walls get the standard bar
        // with search.
        if (activity is IToolbared) {
            if (isHashtagWall()) {
                val toolbarSettings = ToolbarSettings.followUserBar(wall.jsonKeyName)
                if (followingService.isFollowed(wall.jsonKeyName)) {
                    toolbarSettings.followUnfollowButton = FollowUnfollowButton(FollowUnfollowButton.ButtonType.unfollow, wall.jsonKeyName)
                } else {
                    toolbarSettings.followUnfollowButton = FollowUnfollowButton(FollowUnfollowButton.ButtonType.follow, wall.jsonKeyName)
                }
                (activity as IToolbared).setToolbarSettings(toolbarSettings)
            } else {
                (activity as IToolbared).setToolbarSettings(ToolbarSettings.standardWithSearch(true))
            }
        }

        if (user != null) {
            // The new-post button is shown only when a user is loaded, the user may post on this
            // wall, and the layout has the button.
            if (user!!.canPostOnWall(wall)) {
                if (view?.findViewById<View>(ResourceIds.ViewIds.btn_new_post) != null) {
                    val newPost =
                            view?.findViewById(ResourceIds.ViewIds.btn_new_post) as LinearLayout
                    newPost.visibility = View.VISIBLE
                    (view?.findViewById(ResourceIds.ViewIds.btn_new_post) as LinearLayout).setOnClickListener {
                        // After the permission check passes, the adapter is cleared and this
                        // fragment is passed to the post activity. The result of that activity
                        // comes back through onActivityResult.
                        if (Permission.confirmed(user!!, activity!!).check()) {
                            adapter = null
                            PostOnWallActivity.start(activity, this@WallFragment, wall)
                        }
                    }
                }
            }
        }

        // The error stream is only watched on hashtag walls. Each error is just counted through
        // the logger, and nothing is shown to the user.
        if (isHashtagWall()) {
            request(getListService().errorObservable(),
                    Action1<RetrofitError> {
                        Logger2.countFromCaller("GAS ERROR")
                    })
        }

    }


    override fun getListService(): BaseService<Posts, GetPostsParams> {
        // The hashtag test runs on each call, so refresh, update and the error subscription in
        // onResume all use the same service for a given wall.
        if (isHashtagWall()) {
            return hashtagsService
        } else {
            return postsService
        }
    }

    override fun getBackground(): Drawable {
        return resources.getDrawable(R.drawable.ref_wall_recycler_background)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both filter bars are hidden first, and at most one is shown again below. When
        // hideFilters is set, neither reappears.
        if (view?.findViewById<View>(ResourceIds.ViewIds.filterDefault) != null) {
            view?.findViewById<View>(ResourceIds.ViewIds.filterDefault)?.visibility = View.GONE
        }
        if (view?.findViewById<View>(ResourceIds.ViewIds.filterHottest) != null) {
            view?.findViewById<View>(ResourceIds.ViewIds.filterHottest)?.visibility = View.GONE
        }

        if (!wall.hideFilters) {
            if (wall.getFilterType() == UiSectionWall.FilterType.DEFAULT) {
                if (view?.findViewById<View>(ResourceIds.ViewIds.filterDefault) != null) {
                    view?.findViewById<View>(ResourceIds.ViewIds.filterDefault)?.visibility =
                            View.VISIBLE
                }
                // A button is only highlighted when it exists and matches the current filter. With
                // postType IMAGE, for example, only the photo button gets the selected style.
                if (setupFilterButton(
                                view?.findViewById(ResourceIds.ViewIds.wall_filter_all) as TextView?,
                                null,
                                GetPostsParams.SortType.NONE) &&
                        postType === UserContent.Type.TEXT) {
                    setSelectedOption(
                            view?.findViewById(ResourceIds.ViewIds.wall_filter_all) as TextView?)
                }
                if (setupFilterButton(
                                view?.findViewById(ResourceIds.ViewIds.wall_filter_photo) as TextView?,
                                UserContent.Type.IMAGE,
                                GetPostsParams.SortType.NONE) &&
                        postType === UserContent.Type.IMAGE)
                    setSelectedOption(
                            view?.findViewById(ResourceIds.ViewIds.wall_filter_photo) as TextView?)
                if (setupFilterButton(
                                view?.findViewById(ResourceIds.ViewIds.wall_filter_video) as TextView?,
                                UserContent.Type.VIDEO,
                                GetPostsParams.SortType.NONE) &&
                        postType === UserContent.Type.VIDEO)
                    setSelectedOption(
                            view?.findViewById(ResourceIds.ViewIds.wall_filter_video) as TextView?)

            } else if (wall.getFilterType() == UiSectionWall.FilterType.HOT_LATEST) {
                if (view?.findViewById<View>(ResourceIds.ViewIds.filterHottest) != null) {
                    view?.findViewById<View>(ResourceIds.ViewIds.filterHottest)?.visibility =
                            View.VISIBLE
                }

                // The latest and hottest buttons pass a null post type, so the new instance falls
                // back to TEXT in onCreate. Only the sort changes, and the highlight follows
                // wall.sortType.
                if (setupFilterButton(
                                view?.findViewById(ResourceIds.ViewIds.wall_filter_latest) as TextView?,
                                null,
                                GetPostsParams.SortType.NONE)) {
                    if (wall.sortType === GetPostsParams.SortType.NONE)
                        setSelectedOption(
                                view?.findViewById(ResourceIds.ViewIds.wall_filter_latest) as TextView?)
                }

                if (setupFilterButton(
                                view?.findViewById(ResourceIds.ViewIds.wall_filter_hottest) as TextView?,
                                null,
                                GetPostsParams.SortType.HOT)) {
                    if (wall.sortType === GetPostsParams.SortType.HOT)
                        setSelectedOption(
                                view?.findViewById(ResourceIds.ViewIds.wall_filter_hottest) as TextView?)
                }
            }
        }
    }

    override fun getUserId(): Long {
        // The user is loaded from the context on every call rather than cached in the fragment.
        return User.load(context).id
    }

    protected fun setupFilterButton(
            button: TextView?, postType: UserContent.Type?, sortType: GetPostsParams.SortType): Boolean {
        // Returns whether a listener was attached. Callers use this to skip highlighting buttons
        // that are absent from the current layout.
        if (button != null) {
            button.setOnClickListener { changeFilter(postType, sortType) }
            return true
        }

        return false
    }

    /**
     * Applies the solid background and selected text colour. A null button leaves the view
     * unchanged.
     */
    protected fun setSelectedOption(selectedButton: TextView?) {
        if (selectedButton != null) {
            selectedButton.setBackgroundResource(R.drawable.wall_filter_button_solid)
        }
        if (selectedButton != null) {
            selectedButton.setTextColor(
                    resources.getColor(R.color.ref_filter_text_selected_color))
        }
    }

    protected fun changeFilter(postType: UserContent.Type?, sortType: GetPostsParams.SortType?) {
        // The adapter is cleared before the swap, and a null sortType keeps the wall's current
        // sort. The wall object is changed in place and then handed to the new instance.
        adapter = null

        if (sortType != null) {
            wall.sortType = sortType
        }
        val fragment = newInstance(postType, wall, false)
        val fragmentManager = if (activity != null) activity!!.supportFragmentManager else null
        // Pops the top back-stack entry before the new instance is added under its class name, so
        // switching filters replaces the top entry rather than adding a new one each time. Without
        // an activity, nothing happens.
        fragmentManager?.popBackStack()

        val tag = fragment.javaClass.name
        fragmentManager?.beginTransaction()?.replace(android.support.design.R.id.container, fragment, tag)?.addToBackStack(tag)?.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is matched against the enum ordinal. Resulting codes -5 and -6 lead to
        // a refresh scheduled with 1500 and a toast saying the post will upload shortly.
        if (requestCode == RequestCode.JUST_CREATED_NEW_POST.ordinal) {
            if (resultCode == -5) {
                scheduleRefresh(1500)
            } else if (resultCode == -6) {
                Toast.makeText(activity, getString(R.string.post_uploading_shortly), Toast.LENGTH_LONG).show()
            } else {
                REDIRECT_TO_WALL
            }
        }
    }

    override fun getHideTimestamps(): Boolean {
        return wall.hideTimeStamps
    }

    fun isHashtagWall(): Boolean {
        // A null key counts as not a hashtag wall. "#horses" is true, and "news" is false.
        return wall.jsonKeyName?.contains("#") ?: false
    }

    companion object {

        /**
         * Argument keys shared by newInstance, getBundle and onCreate. Changing a value breaks the
         * reading of bundles built with the old key.
         */
        val REDIRECT_TO_WALL_ID = "redirectToWallId"
        val ARG_POST_FILTER = "postFilter"
        val ARG_WALL = "wall"
        val ARG_HASHTAG = "hashtag"



        val REFRESH_WALL_NOW = 10
        val REFRESH_WALL_LATER = 11
        val REDIRECT_TO_WALL = 12

        /**
         * The startup delay flag is stored under a literal key rather than one of the named
         * constants above.
         */
        fun newInstance(
                postType: UserContent.Type?,
                wall: UiSectionWall,
                startupRefreshDelay: Boolean): WallFragment {
            val bundle = Bundle()
            bundle.putSerializable(ARG_POST_FILTER, postType)
            bundle.putParcelable(ARG_WALL, wall)
            bundle.putBoolean("startupRefreshDelay", startupRefreshDelay)
            val fragment = WallFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun getBundle(hashtag: String): Bundle {
            // The bundle holds only the wall and the delay flag. With no post filter stored,
            // onCreate uses TEXT, and because the key is the raw hashtag string, isHashtagWall is
            // true whenever it contains "#".
            val wall = UiSectionWall(hashtag, "", false, false, false, true, false, null)
            val bundle = Bundle()
            bundle.putBoolean("startupRefreshDelay", false)
            bundle.putParcelable(ARG_WALL, wall)
            return bundle
        }
    }
}
