package uk.co.valroro.fragment

import android.app.AlertDialog
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import uk.co.valroro.adapter.poll.Permission
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.User

/**
 * Dialogs fragments show when they cannot go on (no connection), and a guard for actions that
 * need a confirmed user. Each returns null when the fragment is not attached.
 */
object DialogProvider {

    /** "No connection" dialog, not yet shown. */
    @JvmStatic
    fun create(fragment: Fragment): AlertDialog? {
        val activity = fragment.activity ?: return null
        return AlertDialog.Builder(activity)
                .setTitle(R.string.no_connection_title)
                .setMessage(R.string.no_connection_message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }

    @JvmStatic
    fun networkDialog(fragment: Fragment): AlertDialog? = create(fragment)

    @JvmStatic
    fun connectionError(fragment: Fragment): AlertDialog? = create(fragment)

    /** Runs the action only when the user passes the confirmed-user check. */
    @JvmStatic
    fun runIfAllowed(fragment: Fragment, action: () -> Any?) {
        val activity = fragment.activity ?: return
        if (Permission.confirmed(User.load(activity), activity).check()) {
            action()
        }
    }

    /** Removes whatever fragment sits in the container with this id. */
    @JvmStatic
    fun removeFragmentById(fragmentManager: FragmentManager, id: Int) {
        val existing = fragmentManager.findFragmentById(id) ?: return
        fragmentManager.beginTransaction().remove(existing).commit()
    }
}
