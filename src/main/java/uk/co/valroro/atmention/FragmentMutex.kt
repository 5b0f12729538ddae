/*
 * Keeps one fragment container, found by id, holding at most one fragment, with slide animations
 * on add and remove. FragmentMutexOption binds a tag and fragment type so callers can add, remove
 * or fetch that fragment without repeating the tag. add checks the container by id, while remove
 * and get look up by tag.
 */
package uk.co.valroro.atmention

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import uk.co.valroro.fragment.DialogProvider
import uk.co.valroro.horseriders.R

class FragmentMutex(val fragmentManager: FragmentManager, val id: Int) {

    inner class FragmentMutexOption<T: Fragment>(val tag: String) {
        fun add(f: () -> T) = this@FragmentMutex.add(tag, f)
        fun remove() = this@FragmentMutex.remove(tag)
        fun get() = this@FragmentMutex.get<T>(tag)
    }

    fun <T: Fragment> optionFor(tag: String) = FragmentMutexOption<T>(tag)

    // Only one fragment may occupy the container; an existing one is returned instead of adding a new one.
    fun <T: Fragment> add(tag: String, f: () -> T): T {
        val existing = fragmentManager.findFragmentById(id)
        if(existing == null) {
            val fragment = f()
            // commit() only schedules the transaction, so the new fragment is returned before it
            // is attached.
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down).add(id, fragment, tag).commit()
            return fragment
        } else {
            // The occupant is returned as T whatever tag it was added under.
            return existing as T
        }
    }

    fun remove(tag: String) {
        val existing = fragmentManager.findFragmentByTag(tag)
        // An unknown tag leaves the container unchanged.
        if(existing != null) {
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down).remove(existing).commit()
        }
    }

    fun <T: Fragment> get(tag: String): T? = fragmentManager.findFragmentByTag(tag) as T?

    fun removeAny() = DialogProvider.removeFragmentById(fragmentManager, id)
}
