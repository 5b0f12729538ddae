package uk.co.valroro.helpers.navmenu

import android.app.Activity

/**
 * Something that opens a screen from an activity (see UiSectionLauncherFragment).
 */
abstract class UiSectionLauncher {
    abstract fun launch(activity: Activity)
}
