/*
 * Callback that receives the user id of a tapped mention span.
 */
package uk.co.valroro.helpers

interface MentionClickListener {
    fun onClick(userId: Long)
}
