/*
 * Rebuilds a TabLayout's tabs from an array: one custom view is inflated for each item, and a
 * function the caller passes in fills it.
 */
package uk.co.valroro.fragment

import android.support.design.widget.TabLayout
import android.view.View
import org.jetbrains.anko.layoutInflater
import uk.co.valroro.logging.Logger2

class CustomTabs(
        private val tabLayout: TabLayout,
        private val customLayoutId: Int
) {

    fun <T> setupTabs(tabData: Array<T>, populateTab: (View, T) -> Unit) {
        Logger2.logWarning(tabData.size)
        // Clearing first makes each call replace the tabs rather than add to them.
        tabLayout.removeAllTabs()
        tabData.forEach {
            tabLayout.context.layoutInflater
                    .inflate(customLayoutId, null)
                    .apply {
                        Logger2.logWarning(width)
                        populateTab(this, it)
                        tabLayout.addTab(tabLayout.newTab().setCustomView(this))
                    }

        }
    }

}
