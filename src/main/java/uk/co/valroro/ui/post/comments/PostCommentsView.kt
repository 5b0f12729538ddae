/*
 * A view contract for post comments whose only operation toggles refreshing.
 */
package uk.co.valroro.ui.post.comments

interface PostCommentsView {

    fun setRefreshEnabled(enabled: Boolean)
}
