package uk.co.valroro.ui.common

import android.support.v4.app.Fragment

/**
 * Asks a fragment to block its user; fragments that are not block listeners ignore it.
 */
class BlockUserCommand : FragmentCommand {
    override fun execute(f: Fragment) {
        if (f is IFMProfileBlockListener) {
            f.onBlockUser()
        }
    }
}
