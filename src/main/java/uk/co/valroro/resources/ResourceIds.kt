/*
 * Holds constants only. Each entry copies one generated view id, so code reading
 * ResourceIds.ViewIds gets exactly the ids the layouts declare.
 */
package uk.co.valroro.resources

import uk.co.valroro.horseriders.R

/**
 * Resource ids under the names the code looks them up by.
 */
object ResourceIds {

    /**
     * View ids, each the R.id of the same name.
     */
    object ViewIds {
        /**
         * const val works only because these R.id fields are compile-time constants, as they are
         * in an application module.
         */
        const val zoomed_image = R.id.zoomed_image
        const val next_button = R.id.next_button
        const val progress_bar = R.id.progress_bar
        const val recycler = R.id.recycler
        const val giphy_search_term = R.id.giphy_search_term
        const val count = R.id.count
        const val hashtag = R.id.hashtag
        const val wall_loading_spinner = R.id.wall_loading_spinner
        const val btn_new_post = R.id.btn_new_post
        /**
         * The camel-case names mirror ids declared that way in the resources. Renaming an entry
         * changes only the Kotlin name, but the R.id on the right must stay the resource's own id
         * or the build fails.
         */
        const val filterDefault = R.id.filterDefault
        const val filterHottest = R.id.filterHottest
        const val wall_filter_all = R.id.wall_filter_all
        const val wall_filter_photo = R.id.wall_filter_photo
        const val wall_filter_video = R.id.wall_filter_video
        const val wall_filter_latest = R.id.wall_filter_latest
        const val wall_filter_hottest = R.id.wall_filter_hottest
        const val profile_username = R.id.profile_username
        const val verified_layout = R.id.verified_layout
        const val profile_avatar_image = R.id.profile_avatar_image
        const val profile_image_progress = R.id.profile_image_progress
        const val profile_settings_button = R.id.profile_settings_button
        const val profile_subscription_button_subscribed = R.id.profile_subscription_button_subscribed
        const val nav_element_title = R.id.nav_element_title
        const val nav_element_icon = R.id.nav_element_icon
        const val nav_element_extra_alert = R.id.nav_element_extra_alert
        /**
         * Every right-hand side must name an id some layout or ids resource declares; a missing
         * one fails compilation here rather than at run time.
         */
        const val nav_social_icon = R.id.nav_social_icon
    }
}
