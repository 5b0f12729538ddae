package uk.co.valroro.deeplink.pn

import android.content.Intent
import android.os.Bundle

/**
 * Turns push data into notifications. GCM delivers the data as string extras:
 *
 * - notice_type: what happened, one of the server's notice types (the same names as the
 *   notification blocks): new_artist_post, new_comment_in_user_post,
 *   new_friend_comment_in_user_post and new_mention give a PostPn; livestream_start a LivePn;
 *   new_message_in_conversation an FMMessagePn; new_friendship_request an FMFriendRequestPn; any
 *   other type a GenericPn.
 * - message: the text to show; title: the sender of a chat message.
 * - post_id, conversation_id, unread_count, unread_messages, pending_friend_requests: the ids and
 *   counts of the kinds that have them.
 * - expiry: seconds since the epoch, see BasePn.
 *
 * Data without a notice_type is not a notification of this app and gives null.
 */
class PnManager {

    /**
     * Null for a null intent or one without push data, e.g. a normal launch.
     */
    fun parseIntent(intent: Intent?): BasePn? {
        val extras = intent?.extras ?: return null
        return parseBundle(extras)
    }

    fun parseBundle(data: Bundle): BasePn? {
        val noticeType = data.getString(KEY_NOTICE_TYPE) ?: return null
        val text = data.getString(KEY_MESSAGE) ?: ""
        val expiry = readLong(data, KEY_EXPIRY)

        return when (noticeType) {
            "new_artist_post", "new_comment_in_user_post", "new_friend_comment_in_user_post", "new_mention" -> {
                val postId = readLong(data, KEY_POST_ID)
                PostPn(text, if (postId > 0) PostPn.linkForPost(postId) else "/", expiry)
            }
            "livestream_start" -> LivePn(text, expiry)
            "new_message_in_conversation" -> FMMessagePn(
                    data.getString(KEY_CONVERSATION_ID) ?: "",
                    readInt(data, KEY_UNREAD_COUNT),
                    readInt(data, KEY_UNREAD_MESSAGES),
                    readInt(data, KEY_PENDING_FRIEND_REQUESTS),
                    text,
                    data.getString(KEY_TITLE) ?: "",
                    expiry)
            "new_friendship_request" -> FMFriendRequestPn(text, readInt(data, KEY_PENDING_FRIEND_REQUESTS), expiry)
            else -> GenericPn(text, expiry)
        }
    }

    /**
     * GCM sends every value as a string; a missing or malformed number reads as 0.
     */
    private fun readLong(data: Bundle, key: String): Long = data.get(key)?.toString()?.trim()?.toLongOrNull() ?: 0L

    private fun readInt(data: Bundle, key: String): Int = data.get(key)?.toString()?.trim()?.toIntOrNull() ?: 0

    companion object {
        const val KEY_NOTICE_TYPE = "notice_type"
        const val KEY_MESSAGE = "message"
        const val KEY_TITLE = "title"
        const val KEY_POST_ID = "post_id"
        const val KEY_CONVERSATION_ID = "conversation_id"
        const val KEY_UNREAD_COUNT = "unread_count"
        const val KEY_UNREAD_MESSAGES = "unread_messages"
        const val KEY_PENDING_FRIEND_REQUESTS = "pending_friend_requests"
        const val KEY_EXPIRY = "expiry"
    }
}
