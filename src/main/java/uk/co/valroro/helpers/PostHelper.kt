/*
 * Turns taps on a wall post into actions: opening its image, GIF or video full screen, making
 * mentions and hashtags in its text clickable, building its overflow menu and following its action
 * button. An injected instance holds the API, services, tracker, section manager and navigation
 * helper that these methods pass on, and keeps no state of its own between calls. The menu is
 * built only after PostMenuController reports whether the post's notifications are muted, so each
 * tap on the menu button loads that status before any popup shows.
 */
package uk.co.valroro.helpers

import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import javax.inject.Inject
import uk.co.valroro.activity.ImageViewActivity
import uk.co.valroro.activity.VideoPlayerActivity
import uk.co.valroro.api.DiscipleApi
import uk.co.valroro.api.service.DeletePostService
import uk.co.valroro.api.service.ReportPostService
import uk.co.valroro.application.analytics.PostTracker
import uk.co.valroro.feed.PostMenuClickListener
import uk.co.valroro.helpers.navmenu.UiSectionHashTag
import uk.co.valroro.helpers.navmenu.UiSectionManager
import uk.co.valroro.helpers.navmenu.UiSectionWall
import uk.co.valroro.helpers.navmenu.UiSectionWebActionbutton
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.ActionButton
import uk.co.valroro.model.ImageVersion
import uk.co.valroro.model.Post
import uk.co.valroro.model.User
import uk.co.valroro.model.UserContent
import uk.co.valroro.ui.common.IToolbared

class PostHelper {

    companion object {

        /**
         * Indexes of items in R.menu.wall_post_menu, read with menu.getItem, so they must match
         * the order in which that menu resource declares its items.
         */
        private val reportPostMenuId: Int = 0
        private val deletePostMenuId: Int = 1
        private val repostMenuId = 2
        private val blockPostNotificationsMenuId :Int = 3

    }

    @Inject
    lateinit var discipleApi: DiscipleApi

    @Inject
    lateinit var deletePostService: DeletePostService

    @Inject
    lateinit var postTracker: PostTracker

    @Inject
    lateinit var uiSectionManager: UiSectionManager

    @Inject
    lateinit var navHelper: NavHelper

    @Inject
    lateinit var reportPostService: ReportPostService

    @Inject
    constructor()

    /**
     * Chooses the viewer by content type; any other type opens nothing.
     */
    fun showFullScreenMedia(userContent: UserContent, activity: FragmentActivity) {
        if (userContent.type === UserContent.Type.IMAGE) {
            val URL: String?
            val maxWidth = getWidthFromScreenPercent(100).toFloat()
            val maxHeight = getHeightFromScreenPercent(100).toFloat()

            var imageVersionFor1024 : ImageVersion? = null
            // A version keyed "height_1024" is used ahead of any size fitted to the screen.
            for ( (key, value) in userContent.image.getVersions().versions ) {
                if("height_1024" == key) {
                    imageVersionFor1024 = value
                }
            }

            if (imageVersionFor1024 != null) {
                URL = imageVersionFor1024.url
            } else {
                // Otherwise asks for the version that suits the whole screen's pixel size; if none
                // comes back, URL stays null and showFullScreenImage opens nothing.
                val preferredVersion = userContent.image.getVersions().getPreferredVersion(maxWidth, maxHeight)

                if (preferredVersion != null)
                    URL = preferredVersion.url
                else
                    URL = null
            }

            showFullScreenImage(URL, activity)
        } else if (userContent.type === UserContent.Type.VIDEO) {
            val video = userContent.video

            // Content that is not a Post gets an id of -1 and no call to action.
            var postId: Long = -1
            var callToActionEnabled = false
            var isLiked = true
            if (userContent is Post) {
                callToActionEnabled = true
                postId = userContent.id
                isLiked = (userContent as Post).isLiked()
            }

            // video!! throws if content typed VIDEO carries no video.
            showFullScreenVideo(video!!.getId(), video.hasAd(), postId, isLiked, callToActionEnabled, activity)
        } else if (userContent.type === UserContent.Type.GIF) {
            // Only the first GIF's versions are shown; an empty list makes get(0) throw.
            ImageViewActivity.startWithImageVersions(activity, userContent.gifs.get(0).imageVersions)
        }
    }

    fun showFullScreenImage(imageUrl: String?, activity: FragmentActivity) {
        if (imageUrl != null)
            ImageViewActivity.startWithUrl(activity, imageUrl)
    }

    fun showFullScreenVideo(videoId: Long, hasAd: Boolean, postId: Long, liked: Boolean, callToActionEnabled: Boolean, activity: FragmentActivity) {
        VideoPlayerActivity.startWithOptions(activity, videoId, hasAd, postId, liked, callToActionEnabled)
    }

    /**
     * Replaces the TextView's text with the post content carrying clickable spans: mentions open
     * the user's profile through navHelper, and hashtags launch a hashtag section. Pass parentView
     * when the TextView already shows a shortened version of the text that must stay shortened.
     */
    fun setupMentions(post: UserContent, content: TextView, activity: FragmentActivity, parentView: View? = null) {
        val postContent = DiscipleSpannableString(post.content)

        postContent.setupMentions(
                post.mentions,
                object: MentionClickListener {

                    override fun onClick(userId: Long) {
                        navHelper.openUserProfile(activity, userId)
                    }
                },
                activity.resources.getColor(R.color.ref_wall_post_detail_username_text_color)
        )

        postContent.setupHashtags(
                post.hashtags,
                object: HashTagClickListener {

                    override fun onClickHashtag(clickedHashTag: String) {
                        // If toolbar settings are null, a toolbared activity still launches the section.
                        if (activity is IToolbared) {
                            val toolbarSettings = activity.getToolbarSettings()
                            // preventing from launching same section
                            if (toolbarSettings?.title?.contains(clickedHashTag) != true) {
                                UiSectionHashTag(clickedHashTag).launch(activity)
                            }
                        } else {
                            UiSectionHashTag(clickedHashTag).launch(activity)
                        }
                    }
                },
                activity.resources.getColor(R.color.ref_wall_post_hashtag_colour)
        )

        // The spans must be in the text before LinkMovementMethod is set, so their clicks get
        // handled. The wall's row (parentView) shows a long text cut to its first words
        // (WordLimiter): the spans go on the words that it keeps, and the cut stays.
        val shown = content.text
        // Without parentView the whole spanned text is kept. With it, the kept length is the
        // common prefix of the shown and spanned text: shown "Hello @ann wor…" against "Hello @ann
        // world" keeps 14 chars, then appends the shown "…".
        val kept = if (parentView == null) postContent.length
                else shown.toString().commonPrefixWith(postContent).length
        // When the shown text already holds the whole post, kept equals the length and the spanned
        // text replaces it outright.
        content.setText(if (kept < postContent.length)
            TextUtils.concat(postContent.subSequence(0, kept), shown.subSequence(kept, shown.length))
        else postContent)
        content.movementMethod = LinkMovementMethod.getInstance()
        setTextViewLinkClickable(content)
    }

    /**
     * Each click creates a PostMenuController that loads the post's muted status through
     * discipleApi; the popup is built and shown only inside its callback, so nothing appears until
     * that load answers.
     */
    fun setupPopupMenu(post: Post, postMenuButton: ImageView, user: User, fragment: Fragment, wall: UiSectionWall, activity: FragmentActivity) {
        postMenuButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                PostMenuController(discipleApi, view, post, object : PostMenuController.PostMenuListener {
                            override fun onBlockedStatusLoaded(postBlocked: Boolean) {
                                val popup = PopupMenu(activity, view)
                                val inflater = popup.menuInflater
                                val menu = popup.menu
                                inflater.inflate(R.menu.wall_post_menu, menu)


                                // Report, delete and repost start hidden; the checks below show
                                // just the ones that apply.
                                val reportPostMenuItem = menu.getItem(reportPostMenuId)
                                reportPostMenuItem.isVisible = false

                                val deletePostMenuItem = menu.getItem(deletePostMenuId)
                                deletePostMenuItem.isVisible = false

                                val repostMenuItem = menu.getItem(repostMenuId)
                                repostMenuItem.isVisible = false

                                val currentUser = User.load(activity)
                                val currentUsername = currentUser.displayName
                                val authorName = post.authorName.toString()
                                // Authorship is decided by comparing display names, not ids: a
                                // match shows delete, otherwise report, so exactly one of the two
                                // is visible.
                                if (currentUsername == authorName) {
                                    menu.getItem(deletePostMenuId).isVisible = true
                                } else {

                                    menu.getItem(reportPostMenuId).isVisible = true
                                }

                                // Repost rights come from the user passed in, not from the user
                                // loaded above.
                                if (user.canRepost(post, uiSectionManager)) {
                                    menu.getItem(repostMenuId).isVisible = true
                                }


                                val blockMenuItem = menu.getItem(blockPostNotificationsMenuId)
                                // The mute item stays visible and enabled; its title follows the
                                // loaded status, and PostBlocker is given the same status.
                                blockMenuItem.title = if (postBlocked) "Unmute notifications" else "Mute notifications"
                                blockMenuItem.isEnabled = true

                                // Each menu action gets its own handler bound to this post, and
                                // PostMenuClickListener routes item clicks to them.
                                val deleteCommentHelper = DeleteCommentHelper(deletePostService, post.id)
                                val postReposter = PostReposter(activity, fragment, wall, post)
                                val postReporter = PostReporter(activity, R.string.report_post_title, R.string.report_post_msg, post.id, reportPostService)
                                val postBlocker = PostBlocker(activity, post, discipleApi, postBlocked)

                                popup.setOnMenuItemClickListener(
                                        PostMenuClickListener(deleteCommentHelper,
                                                postReporter, postReposter, postBlocker))

                                popup.show()
                            }
                        }
                ).loadBlockedStatus()
            }
        })
    }

    /**
     * Opens the button's URL according to its kind of URI, then records the click in every case,
     * even when no branch matched or the mail URL failed MailTo.isMailTo.
     */
    fun showActionButtonContent(actionButton: ActionButton, post: Post, activity: FragmentActivity) {
        val clickedUrl = actionButton.url
        when (UriUtil.getUriType(clickedUrl)) {
            UriUtil.UriType.mail -> {
                if (MailTo.isMailTo(clickedUrl)) {
                    val uri = MailTo.parse(clickedUrl)
                    // Rebuilds a mailto URI holding only the recipient and an empty body, so other
                    // fields of the parsed URL are not carried over.
                    val i = "mailto:${uri.to}?body=${Uri.encode("")}"
                    activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse(i)), ""))
                }
            }
            UriUtil.UriType.web -> {
                // Secret buttons launch UiSectionWebActionbutton with the post; other URLs go to
                // whatever app handles ACTION_VIEW.
                if (actionButton.secret) {
                    UiSectionWebActionbutton(actionButton, post).launch(activity)
                } else {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.setData(Uri.parse(clickedUrl))
                    activity.startActivity(i)
                }
            }
            UriUtil.UriType.deeplink -> {
                // The deeplink is opened as shareable only when the post is shareable and the
                // button is not secret.
                navHelper.openDeeplink(activity, clickedUrl, post.isShareable && !actionButton.secret)
            }
            UriUtil.UriType.tel -> {
                // ACTION_DIAL fills in the dialer without placing the call.
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(clickedUrl)))
            }
            else -> {}
        }
        postTracker.trackActionButtonClick(post.id.toString(), post.isSponsored, actionButton.url)
    }

}
