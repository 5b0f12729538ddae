package uk.co.valroro.helpers

import android.view.View
import org.jetbrains.anko.doAsync
import retrofit.RetrofitError
import uk.co.valroro.api.DiscipleApi
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Post

/**
 * Finds out, before a post's menu is shown, whether the user has muted the post's notifications:
 * the server has a notification block for the post only while it is muted, and answers with an
 * error when there is none. The listener is called on the main thread (through the view).
 */
class PostMenuController(private val discipleApi: DiscipleApi,
                         private val view: View,
                         private val post: Post,
                         private val listener: PostMenuListener) {

    interface PostMenuListener {
        fun onBlockedStatusLoaded(postBlocked: Boolean)
    }

    fun loadBlockedStatus() {
        doAsync {
            val blocked = try {
                discipleApi.getPostNotificationBlock(post.id.toString())
                true
            } catch (e: RetrofitError) {
                Logger2.logInfo(e.message)
                false
            }
            view.post { listener.onBlockedStatusLoaded(blocked) }
        }
    }
}
