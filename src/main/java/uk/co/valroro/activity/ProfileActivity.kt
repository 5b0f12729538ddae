/*
 * Hosts ProfileFragment in activity_main's container and applies toolbar settings created with
 * false. The replace runs on every onCreate, so recreation swaps in a fresh fragment.
 */
package uk.co.valroro.activity

import android.os.Bundle
import uk.co.valroro.fragment.ProfileFragment
import uk.co.valroro.horseriders.R
import uk.co.valroro.ui.common.ToolbarSettings

class ProfileActivity : DiscipleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportFragmentManager.beginTransaction().replace(android.support.design.R.id.container, ProfileFragment.newInstance()).commit()
        applyActionBarSettings(ToolbarSettings.create(false))
    }
}
