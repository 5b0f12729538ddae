package uk.co.valroro.ui.common

/**
 * The toolbar's follow/unfollow hashtag button. state is what the button offers: follow when the
 * hashtag is not followed, unfollow when it is, none hides it.
 */
data class FollowUnfollowButton(var state: ButtonType, val hashtag: String?) {

    enum class ButtonType {
        follow, unfollow, none
    }
}
