/*
 * Web section for an action button's url with no buttons, zoom or loading indicator; a secret
 * button blocks sharing and external-browser links.
 */
package uk.co.valroro.helpers.navmenu

import uk.co.valroro.model.ActionButton
import uk.co.valroro.model.Post

class UiSectionWebActionbutton(actionButton: ActionButton, post: Post)
    : UiSectionWeb(UiSection.UiSectionType.web, "", actionButton.url, false, false,
        !actionButton.secret && post.isShareable, !actionButton.secret, false) {
}
