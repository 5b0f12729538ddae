package uk.co.valroro.ui.common

import uk.co.valroro.helpers.navmenu.UiSection

/**
 * defines interface for opening ui sections
 */
interface IUiSectionLauncher {
    /**
     * Called once per section request; the implementer decides how it opens.
     */
    fun launch(section: UiSection)
}
