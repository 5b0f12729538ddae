/*
 * Adapts a Kotlin function into a TextView editor-action listener; the function's Boolean return
 * becomes the listener's result, and the event may be null.
 */
package org.jetbrains.anko

import android.view.KeyEvent
import android.widget.TextView

private class n(private val a: (TextView, Int, KeyEvent?) -> Boolean) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return a(view, actionId, event)
    }
}
