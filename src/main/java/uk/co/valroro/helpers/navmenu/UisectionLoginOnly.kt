/*
 * Menu section that shows RegisterUserFragment with arguments from getArguments(false) and is
 * never added to the back stack.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.RegisterUserFragment

class UisectionLoginOnly() : UiSectionFragment(UiSection.UiSectionType.registerUser, RegisterUserFragment::class.java, "", false) {
    override fun getBundle(): Bundle =
            RegisterUserFragment.getArguments(false)

    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment): Boolean = false
}
