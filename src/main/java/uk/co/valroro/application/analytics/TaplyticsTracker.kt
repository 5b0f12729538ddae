/*
 * Sends user attributes and post, comment and share events to the Taplytics SDK. init is called
 * before the other methods: it tags the user with the app's package name and starts Taplytics,
 * setUser adds email and id attributes, and each event method logs one fixed event name.
 */
package uk.co.valroro.application.analytics

import android.content.Context
import android.graphics.Point
import com.taplytics.sdk.Taplytics
import org.json.JSONObject
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.User

class TaplyticsTracker {

    fun init(context: Context) {
        val attr = JSONObject()
        attr.put(APP_ID, context.packageName)
        Taplytics.setUserAttributes(attr)
        Taplytics.startTaplytics(context, API_ID_CODE)
    }

    /**
     * A null user is skipped; the numeric id is sent as a string.
     */
    fun setUser(user: User?) {
        user?.let {
            val attr = JSONObject()
            attr.put(KEY_EMAIL, user.email)
            attr.put(KEY_USER, user.id.toString())
            Taplytics.setUserAttributes(attr)
        }
    }

    fun makePost() {
        Taplytics.logEvent(EVENT_MAKE_POST)
    }

    fun makeComment() {
        Taplytics.logEvent(EVENT_MAKE_COMMENT)
    }

    fun sharePost() {
        Taplytics.logEvent(EVENT_SHARE_POST)
    }

    /**
     * Packs two drawable ids into a Point, with x the normal like icon and y the selected one.
     */
    fun getLikeResIds(): Point {
        return Point(R.drawable.icon_like_thumbs, R.drawable.icon_like_thumbs_selected)
    }

    companion object {
        val API_ID_CODE = "YOUR_TAPLYTICS_API_KEY"

        val KEY_EMAIL = "email"
        val KEY_USER = "user_id"
        val APP_ID = "AppID"

        private val EVENT_MAKE_POST = "make_post"
        private val EVENT_MAKE_COMMENT = "make_comment"
        private val EVENT_LIKE = "like_post"
        private val EVENT_SHARE_POST = "share_post"
    }
}
