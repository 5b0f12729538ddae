/*
 * Lets a host activity show or hide its followed-hashtags area.
 */
package uk.co.valroro.ui.hashtag

interface HashtagFollowingFragmentListener {

  fun showFollowings(show: Boolean)
}
