/*
 * Installs a shared movement method on a TextView and turns off the view's own click and
 * long-click handling.
 */
package uk.co.valroro.helpers

import android.widget.TextView

fun setTextViewLinkClickable(textView: TextView){
    textView.movementMethod = MovementMethods.movementMethod
    textView.isClickable = false
    textView.isLongClickable = false
}
