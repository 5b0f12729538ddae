package uk.co.valroro.application.analytics

import com.taplytics.sdk.Taplytics
import javax.inject.Inject
import uk.co.valroro.api.service.DiscipleAnalyticsService
import uk.co.valroro.api.service.DiscipleAnalyticsService.EventType
import uk.co.valroro.helpers.navmenu.UiSectionWall
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.UserContent

/**
 * Analytics of posts: views, taps on their links and buttons, polls and video plays. Events about
 * a post's audience (sponsored views, taps, plays) go to the app's own analytics endpoint; the
 * others go to Taplytics.
 */
class PostTracker @Inject constructor(private val analyticsService: DiscipleAnalyticsService) {

    /**
     * What a new post carries, for the post-created event.
     */
    enum class MediaKind {
        None, Photo, Video, GIF, Meme
    }

    fun trackActionButtonClick(postId: String, sponsored: Boolean, url: String?) {
        analyticsService.sendAnalyticsEvent(EventType.POST_ACTION_TAP, postId, linkOptions(sponsored, url))
    }

    /**
     * A tap on the link of a post in a wall.
     */
    fun trackLinkClick(postId: String, sponsored: Boolean, url: String?) {
        analyticsService.sendAnalyticsEvent(EventType.POST_IMAGE_LINK_TAP, postId, linkOptions(sponsored, url))
    }

    /**
     * A tap on the link of a post on its detail screen.
     */
    fun trackLinkOpened(postId: String, sponsored: Boolean, url: String?) = trackLinkClick(postId, sponsored, url)

    /**
     * A sponsored post shown in a wall.
     */
    fun trackSponsoredView(postId: Long) {
        analyticsService.sendAnalyticsEvent(EventType.SPONSORED_POST_VIEW, postId.toString())
    }

    /**
     * A sponsored post opened on its detail screen.
     */
    fun trackSponsoredPostViewed(postId: Long) {
        analyticsService.sendAnalyticsEvent(EventType.SPONSORED_POST_DETAIL_VIEW, postId.toString())
    }

    fun trackPostOpened(postId: Long) {
        analyticsService.sendAnalyticsEvent(EventType.POST_DETAIL_VISIT, postId.toString())
    }

    /**
     * A post (or, with commentId, a comment) opened from a wall; the wall may be null.
     */
    fun trackPostView(wall: UiSectionWall?, postId: String?, commentId: String?, type: UserContent.Type?, fromNotification: Boolean) {
        Logger2.logQuint(wall?.jsonKeyName, postId, commentId, type, fromNotification)
        Taplytics.logEvent(if (commentId != null) EVENT_VIEW_COMMENT else EVENT_VIEW_POST)
    }

    fun trackContentOpened(wall: UiSectionWall?, postId: String?, commentId: String?, type: UserContent.Type?, fromNotification: Boolean) =
            trackPostView(wall, postId, commentId, type, fromNotification)

    fun trackFirstVote(postId: Long) {
        Logger2.logPair(EVENT_POLL_VOTE, postId)
        Taplytics.logEvent(EVENT_POLL_VOTE)
    }

    fun trackFirstResults(postId: Long) {
        Logger2.logPair(EVENT_POLL_RESULTS, postId)
        Taplytics.logEvent(EVENT_POLL_RESULTS)
    }

    /**
     * trackedId is the advert's id while an advert plays, else the video's.
     */
    fun trackVideoStart(postId: Long?, trackedId: Long, videoId: Long, isAd: Boolean) {
        analyticsService.sendAnalyticsEvent(EventType.VIDEO_PLAY_START, trackedId.toString(), videoOptions(postId, videoId, isAd))
    }

    fun trackVideoProgress(postId: Long?, trackedId: Long, videoId: Long, isAd: Boolean, seconds: Long) {
        val options = videoOptions(postId, videoId, isAd)
        options["seconds"] = seconds.toString()
        analyticsService.sendAnalyticsEvent(EventType.VIDEO_PLAY, trackedId.toString(), options)
    }

    fun trackVideoStop(postId: Long?, trackedId: Long, videoId: Long, isAd: Boolean) {
        analyticsService.sendAnalyticsEvent(EventType.VIDEO_PLAY_FINISH, trackedId.toString(), videoOptions(postId, videoId, isAd))
    }

    private fun linkOptions(sponsored: Boolean, url: String?): Map<String, String> {
        val options = mutableMapOf("sponsored" to sponsored.toString())
        url?.let { options["url"] = it }
        return options
    }

    private fun videoOptions(postId: Long?, videoId: Long, isAd: Boolean): MutableMap<String, String> {
        val options = mutableMapOf("video_id" to videoId.toString(), "ad" to isAd.toString())
        postId?.let { options["post_id"] = it.toString() }
        return options
    }

    companion object {
        private const val EVENT_VIEW_POST = "view_post"
        private const val EVENT_VIEW_COMMENT = "view_comment"
        private const val EVENT_POLL_VOTE = "poll_first_vote"
        private const val EVENT_POLL_RESULTS = "poll_first_results"
    }
}
