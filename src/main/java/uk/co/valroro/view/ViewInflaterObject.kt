package uk.co.valroro.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator

/**
 * The view helpers of ViewInflater.kt, for callers that name them through ViewInflater.
 */
object ViewInflater {
    /**
     * The view gets the parent's layout params but is not added to it.
     */
    fun inflate(parent: ViewGroup, layoutId: Int): View = parent.inflate2(layoutId)

    fun inflaterFor(view: View): LayoutInflater = view.layoutInflater2()

    /**
     * Shows the animator's child at the state's ordinal.
     */
    fun showState(animator: ViewAnimator, state: Enum<*>) = animator.show(state)

    /**
     * The colour value of a colour resource.
     */
    fun resolveColor(view: View, colorRes: Int): Int = view.getColor2(colorRes)
}
