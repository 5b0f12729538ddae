/*
 * Menu section that shows RegisterUserFragment with getArguments(true) as its bundle, and always
 * adds it to the back stack whatever came before.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.RegisterUserFragment

class UiSectionRegister : UiSectionFragment(UiSection.UiSectionType.registerUser, RegisterUserFragment::class.java, "", false) {

    override fun getBundle(): Bundle = RegisterUserFragment.getArguments(true)
    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment): Boolean = true
}
