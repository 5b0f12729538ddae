/*
 * A navigation section that opens TermsPolicyFragment for a given legal type, optional next
 * section and optional Legal model. launch creates a fragment from fragmentClass, gives it the
 * arguments from getBundle, and passes it to replaceFragment. replaceFragment swaps it into the
 * container view.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Bundle
import android.support.design.R
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import uk.co.valroro.fragment.TermsPolicyFragment
import uk.co.valroro.model.Legal

class UiSectionTermsPolicy(val legalType:LegalType,
                                val nextSection: UiSection?,
                                val addToBackstack: Boolean,
                                val legal: Legal?):UiSectionFragment(UiSection.UiSectionType.termsPolicyWeb,
        TermsPolicyFragment::class.java,"", false) {
    override fun getBundle():Bundle {
        return TermsPolicyFragment.getBundle(legalType,nextSection,legal)
    }

    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment): Boolean {
        // Returns the constructor flag and ignores both fragments passed in.
        return addToBackstack
    }

    override fun launch(activity: Activity) {
        val frag = fragmentClass.newInstance()
        frag.arguments = getBundle()

        // Activities that are not a FragmentActivity fall through, so nothing is shown for them.
        when (activity) {
            is FragmentActivity -> replaceFragment(frag,activity)
        }
    }

    fun replaceFragment(frag: Fragment, activity: FragmentActivity){
        val fragmentManager = activity.supportFragmentManager
        fragmentManager?.let { fragmentManager ->
            val transaction = fragmentManager.beginTransaction()

            val containedFragment = fragmentManager.findFragmentById(R.id.container)
            // Classes are compared exactly. If terms are already showing, the new fragment
            // replaces them without a back stack entry, so Back skips the older copy.
            if(containedFragment != null && containedFragment::class.java == frag::class.java) {
                transaction.replace(R.id.container, frag).commit()
            } else {
                transaction.replace(R.id.container, frag).addToBackStack(null).commit()
            }
        }

    }

    companion object {
        enum class LegalType {
            tc, pp, both
        }
    }
}
