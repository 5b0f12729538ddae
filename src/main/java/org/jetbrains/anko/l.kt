/*
 * Adapts a two-argument Kotlin function into a CompoundButton checked-change listener, forwarding
 * the button and its new checked state.
 */
package org.jetbrains.anko

import android.widget.CompoundButton

private class l(private val a: (CompoundButton, Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        a(compoundButton, checked)
    }
}
