/*
 * Shows the signed-in user's own post wall, reusing the PostListFragment list machinery with the
 * recent posts service as its source. Dependencies are injected in onCreate, and every onResume
 * reruns the startup request and calls onSetup when it answers. The item listener turns a
 * change-avatar event from a row into a request for permission to read storage; other events are
 * ignored. The feed id comes from the locally stored user.
 */
package uk.co.valroro.fragment

import android.Manifest
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import javax.inject.Inject
import rx.functions.Action1
import uk.co.valroro.adapter.ViewHolderEvent
import uk.co.valroro.adapter.ViewHolderProvider
import uk.co.valroro.api.response.StartupResponse
import uk.co.valroro.api.service.BaseService
import uk.co.valroro.api.service.RecentPostsService
import uk.co.valroro.api.service.StartupService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.analytics.PostTracker
import uk.co.valroro.helpers.PermissionHelper
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.User
import uk.co.valroro.ui.common.RequestCode

class ProfileFragment : PostListFragment() {

    @Inject lateinit var recentPostsService: RecentPostsService
    @Inject lateinit var postTracker: PostTracker
    @Inject lateinit var startupService: StartupService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = DiscipleApplication.getComponent()
        appComponent.inject(this)

    }

    override fun getService(): BaseService<*, *> = recentPostsService

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the screen requests startup data again before
        // onSetup is called.
        request(startupService.asObservable(), Action1<StartupResponse>{ onSetup() })
    }

    /**
     * Held in a field so createItemListener returns the same instance each time.
     */
    private val listener = object : ViewHolderProvider.ViewHolderListener {
        override fun onEvent(event: ViewHolderEvent) {
            when(event.type) {
                ViewHolderEvent.EventType.changeAvatar -> {
                    val permissions = listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    // CHANGE_AVATAR tags the permission request so its result can be matched
                    // later; activity!! throws if the fragment is detached when the event arrives.
                    PermissionHelper().handlePermission(activity!!, permissions, RequestCode.CHANGE_AVATAR)
                }
                else -> {}
            }
        }
    }

    override fun createItemListener(): ViewHolderProvider.ViewHolderListener? {
        return listener
    }

    override fun createAdapterListener(): ViewHolderProvider.Type? {
        return ViewHolderProvider.Type.PROFILE
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun getBackgroundDrawable() : Drawable {
        return ColorDrawable(resources.getColor(R.drawable.ref_profile_background))
    }

    override fun getLayoutResId(): Int {
        return R.layout.friend_profile_bottom_wall
    }

    override fun getFeedId(): Long {
        // Falls back to 0 when User.load yields no user or the user has no id.
        return User.load(context)?.id ?: 0L
    }

    companion object ProfileCompanion {
        /**
         * Takes no arguments, because the feed id comes from the stored user and not from a
         * Bundle.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }



}
