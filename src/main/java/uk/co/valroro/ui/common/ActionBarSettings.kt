/*
 * Describes how a screen's action bar should look and behave: back button, toolbar image, spacer
 * and background, toolbar enabled state, title, three-dots mode, search icon mode and follow
 * button. Companion factories build preset configurations, and most of them start from getStandard
 * and then override a few fields inside apply. setupThreeDots applies the three-dots mode to a
 * supplied ImageView and wires taps to an ActionBarListener. The class has value semantics: equals
 * and hashCode cover the same nine mutable fields, and clone gives a separate instance, so a
 * caller can change one copy without touching the other.
 */
package uk.co.valroro.ui.common

import android.content.Context
import android.view.View
import android.widget.ImageView
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Participant
import uk.co.valroro.model.Relationship
import uk.co.valroro.ui.common.FollowUnfollowButton.ButtonType.follow
import uk.co.valroro.ui.common.FollowUnfollowButton.ButtonType.none

open class ActionBarSettings {

    var showBackButton: Boolean = true
    var toolBarImageVisibility: Int = View.VISIBLE
    var toolBarSpacerVisibility: Int = View.VISIBLE
    var toolBarBackgroundColourId: Int = R.color.ref_actionbar_background_color
    var toolBarEnabled: Boolean = true
    var title: String? = null
    /**
     * setupThreeDots acts only on NONE and USER_PROFILE.
     */
    var threeDotsMode: ThreeDotsMode = ThreeDotsMode.NONE
    var searchIconMode: SearchType = SearchType.NONE
    /**
     * Default button of type none with an empty second argument, the same value
     * getArticleCommentsBar assigns explicitly.
     */
    var followUnfollowButton: FollowUnfollowButton = FollowUnfollowButton(none, "")

    /**
     * A null image does nothing; NONE hides it, USER_PROFILE shows it and forwards taps to the
     * listener with the image itself as the anchor view, and any other mode leaves the view as it
     * is.
     */
    fun setupThreeDots(threeDotsImg: ImageView?, actionBarListener: ActionBarListener?, context: Context) {
        threeDotsImg?.let {
            if (threeDotsMode == ThreeDotsMode.NONE) {
                it.visibility = View.GONE
            } else if (threeDotsMode == ThreeDotsMode.USER_PROFILE) {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    actionBarListener?.onThreeDotsClicked(threeDotsImg)
                }
            }
        }
    }

    /**
     * Field-by-field copy; the FollowUnfollowButton reference is shared, not rebuilt, so the copy
     * stays equal to the source until a field is reassigned.
     */
    fun clone(): ActionBarSettings {
        val copy = ActionBarSettings()
        copy.showBackButton = showBackButton
        copy.toolBarImageVisibility = toolBarImageVisibility
        copy.toolBarSpacerVisibility = toolBarSpacerVisibility
        copy.toolBarBackgroundColourId = toolBarBackgroundColourId
        copy.toolBarEnabled = toolBarEnabled
        copy.title = title
        copy.threeDotsMode = threeDotsMode
        copy.searchIconMode = searchIconMode
        copy.followUnfollowButton = followUnfollowButton
        return copy
    }

    /**
     * Compares every field in the same order hashCode mixes them, so equal settings always produce
     * equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionBarSettings) return false
        if (showBackButton != other.showBackButton) return false
        if (toolBarImageVisibility != other.toolBarImageVisibility) return false
        if (toolBarSpacerVisibility != other.toolBarSpacerVisibility) return false
        if (toolBarBackgroundColourId != other.toolBarBackgroundColourId) return false
        if (toolBarEnabled != other.toolBarEnabled) return false
        if (title != other.title) return false
        if (threeDotsMode != other.threeDotsMode) return false
        if (searchIconMode != other.searchIconMode) return false
        return followUnfollowButton == other.followUnfollowButton
    }

    /**
     * Standard 31-multiplier accumulation; the Int visibility and colour fields are added directly
     * rather than hashed.
     */
    override fun hashCode(): Int {
        var result = showBackButton.hashCode()
        result = 31 * result + toolBarImageVisibility
        result = 31 * result + toolBarSpacerVisibility
        result = 31 * result + toolBarBackgroundColourId
        result = 31 * result + toolBarEnabled.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + threeDotsMode.hashCode()
        result = 31 * result + searchIconMode.hashCode()
        result = 31 * result + followUnfollowButton.hashCode()
        return result
    }

    companion object {
        /**
         * Keeps every default, including an enabled toolbar, and only hides the back button.
         */
        fun getImmersiveActionbar(): ActionBarSettings {
            return ActionBarSettings().apply { showBackButton = false }
        }

        /**
         * Starts from getStandard but re-enables the toolbar, which getStandard disables, and
         * builds a follow button from the same title.
         */
        fun getHashtagWallBar(title: String?): ActionBarSettings {
            return getStandard(false).
                    apply {
                        this.title = title
                        toolBarEnabled = true
                        toolBarSpacerVisibility = View.INVISIBLE
                        followUnfollowButton = FollowUnfollowButton(follow, title)
                    }

        }

        /**
         * Three dots appear unless the participant is a friend, has an outgoing friend request or
         * is followed. For example, relationship FRIEND with followed false gives NONE, while a
         * non-null relationship that is neither FRIEND nor OUTGOING_FRIEND_REQUEST, with followed
         * false, gives USER_PROFILE. The toolbar stays disabled as set by getStandard.
         */
        fun getUserProfile(username: String? = "", participant: Participant? = null): ActionBarSettings {
            return getStandard(false).
                    apply {
                        this.title = username
                        toolBarSpacerVisibility = View.INVISIBLE
                        if (participant?.relationship != null) {
                            val threeDotsVisible = !(participant?.relationship == Relationship.FRIEND
                                    || participant?.relationship == Relationship.OUTGOING_FRIEND_REQUEST || participant.followed)
                            if (threeDotsVisible) {
                                this.threeDotsMode = ThreeDotsMode.USER_PROFILE
                            }
                        } else {
                            //relationship is null
                            val threeDotsVisible = !(participant?.followed ?: false)
                            // Reached when the participant or its relationship is null; with no
                            // participant at all, followed falls back to false, so the three dots
                            // are shown.
                            if (threeDotsVisible) {
                                this.threeDotsMode = ThreeDotsMode.USER_PROFILE
                            }
                        }
                    }

        }

        /**
         * Unlike the class defaults, this disables the toolbar; searchIcon true selects HASHTAG
         * search, otherwise none.
         */
        fun getStandard(searchIcon: Boolean): ActionBarSettings {
            val toolbarSetting = ActionBarSettings().apply {
                toolBarImageVisibility = View.VISIBLE
                toolBarSpacerVisibility = View.VISIBLE
                toolBarBackgroundColourId = R.color.ref_actionbar_background_color
                toolBarEnabled = false
                threeDotsMode = ThreeDotsMode.NONE
            }
            if (searchIcon) {
                toolbarSetting.searchIconMode = SearchType.HASHTAG
            } else {
                toolbarSetting.searchIconMode = SearchType.NONE
            }
            return toolbarSetting
        }

        /**
         * Back button and three-dots mode keep their defaults, visible and NONE; only the visuals
         * are hidden and the background is made transparent.
         */
        fun getInvisibleToolBar(): ActionBarSettings {
            return ActionBarSettings().apply {
                toolBarImageVisibility = View.GONE
                toolBarSpacerVisibility = View.INVISIBLE
                toolBarBackgroundColourId = R.color.fixed_color_transparent
                toolBarEnabled = false
                searchIconMode = SearchType.NONE
            }
        }

        /**
         * The HASHTAG mode chosen by getStandard(true) is immediately replaced by ARCHIVE.
         */
        fun getArchiveBar(): ActionBarSettings {
            return getStandard(true).apply {
                searchIconMode = SearchType.ARCHIVE
            }
        }

        /**
         * Shows ARCHIVE search even though it starts from the no-search standard bar.
         */
        fun getArticleCommentsBar(): ActionBarSettings {
            return getStandard(false).apply {
                followUnfollowButton = FollowUnfollowButton(none, "")
                searchIconMode = SearchType.ARCHIVE
            }
        }

        /**
         * Standard bar with no search icon and the toolbar enabled.
         */
        fun getCommentsActivity(): ActionBarSettings {
            return getStandard(false).apply {
                toolBarEnabled = true
            }
        }

    }
}
