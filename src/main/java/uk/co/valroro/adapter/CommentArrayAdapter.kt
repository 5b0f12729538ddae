package uk.co.valroro.adapter

import android.support.v4.app.FragmentActivity
import uk.co.valroro.model.Comment
import uk.co.valroro.model.Comments

/**
 * The comment rows of an article: a CommentAdapter whose author and comment taps go to a
 * CommentInteractionListener (author -> profile, comment -> its media).
 */
class CommentArrayAdapter(activity: FragmentActivity?, comments: Comments, showDate: Boolean, listener: CommentInteractionListener) :
        CommentAdapter(activity, comments, showDate, object : CommentAdapter.CommentActionListener {
            override fun onAuthorClick(authorId: Long?) {
                if (authorId != null) listener.onLaunchProfile(authorId)
            }

            override fun onCommentClick(comment: Comment?) {
                listener.onViewMedia(comment)
            }
        }) {

    interface CommentInteractionListener {
        fun onLaunchProfile(authorId: Long)
        fun onViewMedia(comment: Comment?)
    }
}
