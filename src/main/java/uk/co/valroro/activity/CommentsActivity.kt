package uk.co.valroro.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import javax.inject.Inject
import rx.Subscription
import rx.functions.Action1
import uk.co.valroro.api.AssetType
import uk.co.valroro.api.CreateCommentParams
import uk.co.valroro.api.request.CreateCommentRequest
import uk.co.valroro.api.service.CreateCommentService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.fragment.AddCommentFragment
import uk.co.valroro.fragment.StickerListener
import uk.co.valroro.helpers.navmenu.UiSectionWall
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Post
import uk.co.valroro.model.Sticker
import uk.co.valroro.ui.article.comments.IArticleCommentsFragmentView
import uk.co.valroro.ui.common.ToolbarSettings
import uk.co.valroro.ui.post.comments.CommentFragment

/**
 * Shows one post with its comments (the fragment from getFragment, in the root view) above a
 * commenting bar (AddCommentFragment). Subclasses change the fragment, layout and asset type.
 */
open class CommentsActivity : DiscipleBaseActivity(), StickerListener {

    @Inject
    lateinit var createCommentService: CreateCommentService

    private var currentAssetType: AssetType = AssetType.posts

    fun setAssetType(assetType: AssetType) {
        currentAssetType = assetType
    }

    override fun setToolbarSettings(settings: ToolbarSettings) {
        applyActionBarSettings(settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)
        setContentView(getLayoutResId())

        if (savedInstanceState == null) {
            val assetId = intent.extras?.getLong("id") ?: 0L
            supportFragmentManager.beginTransaction()
                    .replace(getRootViewId(), getFragment())
                    .replace(getCommentingBarContainerId(), AddCommentFragment.newInstance(assetId, currentAssetType))
                    .commit()
        }
        val settings = ToolbarSettings.defaultSettings()
        settings.toolBarEnabled = true
        setToolbarSettings(settings)
        // The comments fragment hears whether the comment went through, and reloads its list.
        commentResults = createCommentService.asObservable().subscribe(Action1 { commentPosted(true) })
        commentErrors = createCommentService.errorObservable().subscribe(Action1 { commentPosted(false) })
    }

    /** A post's comments (CommentsHost) or an article's (IArticleCommentsFragmentView). */
    private fun commentPosted(success: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(getRootViewId())
        (fragment as? CommentsHost)?.onCommentPosted(success)
        (fragment as? IArticleCommentsFragmentView)?.onNewCommentPosted(success)
    }

    private var commentResults: Subscription? = null
    private var commentErrors: Subscription? = null

    override fun onDestroy() {
        commentResults?.unsubscribe()
        commentErrors?.unsubscribe()
        super.onDestroy()
    }

    /** Sends a comment typed into the commenting bar on the shown post or asset. */
    fun postComment(assetId: Long, text: String) {
        createCommentService.update(CreateCommentParams(assetId, CreateCommentRequest(text), currentAssetType))
    }

    /** A sticker picked from the sticker picker (see AddCommentFragment) is sent as a comment. */
    override fun onClick(sticker: Sticker) {
        supportFragmentManager.popBackStack()
        val request = CreateCommentRequest(null)
        request.stickerId = sticker.id
        createCommentService.update(CreateCommentParams(intent.extras?.getLong("id") ?: 0L, request, currentAssetType))
    }

    /** The comments fragment; its arguments are this intent's extras (see newIntent). */
    open fun getFragment(): Fragment {
        return CommentFragment().apply { arguments = intent.extras }
    }

    open fun getLayoutResId(): Int = R.layout.activity_article

    open fun getCommentingBarContainerId(): Int = R.id.containerBottom

    open fun getRootViewId(): Int = R.id.my_content

    companion object {
        /** Argument set when the comments should open straight away. */
        val openCommentsKey = "openCommentsSection"

        fun newIntent(context: Context, post: Post, wall: UiSectionWall?, scrollToComments: Boolean, assetType: AssetType): Intent {
            val args = CommentFragment.createArguments(post, wall, scrollToComments, post.isSubscriberOnly, assetType)
            args.putBoolean(openCommentsKey, scrollToComments)
            return Intent(context, CommentsActivity::class.java).putExtras(args)
        }
    }
}
