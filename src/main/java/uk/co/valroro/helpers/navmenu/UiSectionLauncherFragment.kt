package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.support.design.R
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.NavHelper

/**
 * Generates a launcher to launch a specific fragment (with adding or removing the backstack)
 */
class UiSectionLauncherFragment(val fragment: Fragment, val clearBackstack: Boolean, val addToBackstack: Boolean) : UiSectionLauncher() {

    @Inject lateinit var navHelper: NavHelper

    init {
        // Injected at construction so navHelper is set before launch can use it.
        DiscipleApplication.appComponent.inject(this)
    }

    override fun launch(activity: Activity) {
        // Any other activity type is ignored, and nothing is launched.
        if (activity is FragmentActivity) {
            // This runs before the new transaction is built.
            if (clearBackstack) {
                navHelper.clearBackstack(activity)
            }

            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()

            // Add the new fragment
            transaction.replace(R.id.container, fragment, fragment.javaClass.simpleName)

            // Remove the old bottom bar fragment
            removeBottomFragment(fragmentManager, transaction)

            // The bottom bar removal is in the same transaction, so popping this entry restores
            // the old bottom fragment too.
            if (addToBackstack) {
                transaction.addToBackStack(null as String?)
            }

            transaction.commit()
        }
    }

    /**
     * Remove any previously active bottom bar fragment
     *
     * @param manager The fragmentmanager to remove the bottom bar from
     * @param transaction The transaction in which to remove the bottom bar
     */
    fun removeBottomFragment(manager: FragmentManager, transaction: FragmentTransaction) {
        // Remove the previous fragment, if one is found (to retain bottom bar view state)
        val oldBottomBarFragment = manager.findFragmentById(uk.co.valroro.horseriders.R.id.containerBottom)
        // With no bottom fragment present, only the main container replacement is committed.
        if (oldBottomBarFragment != null) {
            transaction.remove(oldBottomBarFragment)
        }
    }
}
