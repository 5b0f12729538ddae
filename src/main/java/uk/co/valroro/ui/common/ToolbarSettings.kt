package uk.co.valroro.ui.common

import uk.co.valroro.model.Participant

/**
 * The ActionBarSettings that toolbared activities apply. The factories build the same bars as
 * ActionBarSettings' own.
 */
open class ToolbarSettings : ActionBarSettings() {

    /**
     * Shallow copy, as clone() makes: a new instance (from() would hand this one back, and a
     * change to it would then equal the applied settings and be skipped); the
     * followUnfollowButton instance is shared.
     */
    fun copy(): ToolbarSettings = ToolbarSettings().also { copyFields(this, it) }

    object Factory {
        fun userProfileBar(username: String? = "", participant: Participant? = null): ToolbarSettings =
                from(ActionBarSettings.getUserProfile(username, participant))!!
    }

    companion object {
        val factory = Factory

        /**
         * Copies every field of settings into a ToolbarSettings; a ToolbarSettings is returned
         * as it is. Null stays null.
         */
        fun from(settings: ActionBarSettings?): ToolbarSettings? {
            if (settings == null || settings is ToolbarSettings) {
                return settings as ToolbarSettings?
            }
            return ToolbarSettings().also { copyFields(settings, it) }
        }

        private fun copyFields(settings: ActionBarSettings, it: ToolbarSettings) {
            it.showBackButton = settings.showBackButton
            it.toolBarImageVisibility = settings.toolBarImageVisibility
            it.toolBarSpacerVisibility = settings.toolBarSpacerVisibility
            it.toolBarBackgroundColourId = settings.toolBarBackgroundColourId
            it.toolBarEnabled = settings.toolBarEnabled
            it.title = settings.title
            it.threeDotsMode = settings.threeDotsMode
            it.searchIconMode = settings.searchIconMode
            it.followUnfollowButton = settings.followUnfollowButton
        }

        /**
         * The standard bar; searchIcon selects the hashtag search icon.
         */
        fun create(searchIcon: Boolean): ToolbarSettings = from(ActionBarSettings.getStandard(searchIcon))!!

        fun standardWithSearch(searchIcon: Boolean): ToolbarSettings = create(searchIcon)

        /**
         * The hashtag wall bar, with a follow button for the hashtag.
         */
        fun followUserBar(hashtag: String?): ToolbarSettings = from(ActionBarSettings.getHashtagWallBar(hashtag))!!

        fun getDefault(): ToolbarSettings = DefaultToolbarSettings()

        fun defaultSettings(): ToolbarSettings = DefaultToolbarSettings()
    }
}
