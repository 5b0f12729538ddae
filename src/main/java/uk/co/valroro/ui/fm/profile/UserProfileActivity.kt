/*
 * Hosts a FriendProfileFragment as the whole screen, passes the launching intent's extras to it as
 * arguments, and applies the user-profile toolbar settings.
 */
package uk.co.valroro.ui.fm.profile

import android.os.Bundle
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.fragment.FriendProfileFragment
import uk.co.valroro.horseriders.R
import uk.co.valroro.ui.common.ToolbarSettings

class UserProfileActivity : BaseActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val f = FriendProfileFragment()

        val transaction = supportFragmentManager.beginTransaction()

        val b = intent.extras
        f.arguments = b
        // Replacing by container id, with the fragment's qualified class name as its tag, leaves
        // one fragment in that container.
        transaction.replace(R.id.container, f, f::class.qualifiedName)
        transaction.commit()

        val actionBarSettings = ToolbarSettings.factory.userProfileBar()
        applyActionBarSettings(actionBarSettings)
    }
}
