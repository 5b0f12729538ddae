/*
 * Adapts a Kotlin function into a View click listener that receives the clicked view.
 */
package org.jetbrains.anko

import android.view.View

private class m(private val a: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        a(view)
    }
}
