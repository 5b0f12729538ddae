package uk.co.valroro.view

import android.view.View
import android.view.ViewGroup

/**
 * Same as inflate2: the view gets this group's layout params but is not added to it.
 */
fun ViewGroup.inflate(layoutId: Int): View = inflate2(layoutId)
