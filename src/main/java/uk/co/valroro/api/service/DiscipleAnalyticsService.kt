/*
 * Sends analytics events to DiscipleAnalyticsApi in the background. Each EventType pairs an event
 * path with the ResourceType it concerns. sendAnalyticsEvent passes both string values, the
 * resource id and any options off the calling thread. The API is injected in init, before any
 * event can be sent.
 */
package uk.co.valroro.api.service

import javax.inject.Inject
import org.jetbrains.anko.doAsync
import uk.co.valroro.api.DiscipleAnalyticsApi
import uk.co.valroro.application.DiscipleApplication

class DiscipleAnalyticsService {

    @Inject
    lateinit var discipleAnalyticsApi: DiscipleAnalyticsApi

    init {
        DiscipleApplication.getComponent().inject(this)
    }

    enum class ResourceType(val value: String) {
        POST("Post"),
        VIDEO("Video"),
        TRACK("Track"),
        USER("User")
    }

    companion object {
        val EVENT_SOURCE = "Android"
    }

    /**
     * value is the event path and resourceType supplies the resource string, so VIDEO_PLAY_START
     * sends "analytics_event/video_play/start" with "Video".
     */
    enum class EventType(val value: String, val resourceType: ResourceType) {
        TRACK_PLAY("analytics_event/track_play", ResourceType.TRACK),
        VIDEO_PLAY("analytics_event/video_play", ResourceType.VIDEO),
        VIDEO_PLAY_START("analytics_event/video_play/start", ResourceType.VIDEO),
        VIDEO_PLAY_ABORT("analytics_event/video_play/abort", ResourceType.VIDEO),
        VIDEO_PLAY_FINISH("analytics_event/video_play/finish", ResourceType.VIDEO),
        SPONSORED_POST_VIEW("analytics_event/sponsored_post_view", ResourceType.POST),
        SPONSORED_POST_DETAIL_VIEW("analytics_event/sponsored_post_detail_view", ResourceType.POST),
        POST_ACTION_TAP("analytics_event/post_action_tap", ResourceType.POST),
        POST_IMAGE_LINK_TAP("analytics_event/post_image_link_tap", ResourceType.POST),
        WALL_VIEW("analytics_event/wall_view", ResourceType.USER),
        POST_DETAIL_VISIT("analytics_event/post_detail_view", ResourceType.POST)
    }

    fun sendAnalyticsEvent(event: EventType, resourceId: String, options: Map<String, String>?) {
        // doAsync runs the request on a background thread, so the caller returns at once without
        // waiting for the network.
        doAsync() {
            discipleAnalyticsApi.sendEvent(event.value, event.resourceType.value, resourceId, options, "")
        }
    }

    /**
     * Overload for events with no extra fields, which sends null as options.
     */
    fun sendAnalyticsEvent(event: EventType, resourceId: String) = sendAnalyticsEvent(event, resourceId, null)
}
