/*
 * Shows one hashtag's wall and keeps shownWall in step with what the container holds. onCreate
 * gives the wall from the intent to a HashtagWallPresenter, which then calls back through the
 * IHashtagWallView methods. setWall, showNetworkError and the restore check in onCreate all read
 * or write shownWall, so a wall is launched again only when the container no longer shows it.
 * onRetry asks the presenter to show the results again.
 */
package uk.co.valroro.ui.hashtag

import android.os.Bundle
import android.view.View
import retrofit.RetrofitError
import uk.co.valroro.activity.DiscipleBaseActivity
import uk.co.valroro.fragment.WallFragment
import uk.co.valroro.helpers.navmenu.UiSectionWall
import uk.co.valroro.horseriders.R
import uk.co.valroro.ui.ProgressDialogSubscriber
import uk.co.valroro.ui.common.INetworkListener
import uk.co.valroro.ui.common.ToolbarSettings
import uk.co.valroro.ui.common.uisections.NoNetworkRetryFragment

/**
 * Shows the wall of one hashtag. The intent carries the wall under WallFragment.ARG_WALL; without
 * it the activity closes. Network news from the wall's list goes to the HashtagWallPresenter.
 */
class HashtagWallActivity : DiscipleBaseActivity(), IHashtagWallView, INetworkListener {

    private var presenter: HashtagWallPresenter? = null

    /**
     * The wall now in the container; null while none is shown, such as after a network error.
     */
    private var shownWall: UiSectionWall? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val wall = intent.extras?.getParcelable<UiSectionWall>(WallFragment.ARG_WALL)
        if (wall == null) {
            finish()
            return
        }
        // Only on recreation with a WallFragment already restored is shownWall set, so the
        // presenter's first setWall with an equal wall returns early and does not launch a second
        // wall over it.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(R.id.container) is WallFragment) {
            // The restored wall fragment is kept.
            shownWall = wall
        }
        // The presenter is made only after the early return, so when finishing it stays null and
        // the ?. calls below do nothing.
        presenter = HashtagWallPresenter(this, wall)
    }

    public override fun onResume() {
        super<DiscipleBaseActivity>.onResume()
        presenter?.onResume()
    }

    // IHashtagWallView

    override fun setWall(wall: UiSectionWall) {
        // Both checks are needed: after showNetworkError, shownWall is null and the retry fragment
        // fills the container, so the same wall launches again.
        if (wall == shownWall && supportFragmentManager.findFragmentById(R.id.container) is WallFragment) {
            return
        }
        shownWall = wall
        wall.launch(this, false, false)
    }

    override fun setTitle(title: String?) {
        // A copy is edited so the applied settings differ from the current ones; the hashtag wall
        // bar is used when no settings are applied yet.
        val settings = actionBarSettings?.copy() ?: ToolbarSettings.followUserBar(title)
        settings.title = title
        applyActionBarSettings(settings)
    }

    override fun showResults() {
        findViewById<View>(R.id.container)?.visibility = View.VISIBLE
    }

    override fun showNetworkError() {
        // Clearing this makes the next setWall, even with the same wall, replace the retry
        // fragment.
        shownWall = null
        // Without state loss allowed, a commit after the activity's state is saved would throw.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, NoNetworkRetryFragment())
                .commitAllowingStateLoss()
    }

    override fun hideBusy() {
        ProgressDialogSubscriber(supportFragmentManager).call(false)
    }

    // INetworkListener

    override fun onNetworkLoading(busy: Boolean) {
        presenter?.onNetworkLoading(busy)
    }

    override fun onNetworkError(re: RetrofitError) {
        presenter?.onNetworkError(re)
    }

    override fun onRetry() {
        presenter?.showSearchResults()
    }
}
