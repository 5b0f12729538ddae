/*
 * Converts a percentage of the display's height or width into pixels after subtracting
 * actionbarHeight, e.g. (2000 − 200) × 50 / 100 = 900.
 */
package uk.co.valroro.helpers

import android.content.res.Resources

fun getHeightFromScreenPercent(percent : Int, actionbarHeight : Int = 0) : Int = (Resources.getSystem().displayMetrics.heightPixels - actionbarHeight) * percent / 100
fun getWidthFromScreenPercent(percent : Int, actionbarHeight : Int = 0) : Int = (Resources.getSystem().displayMetrics.widthPixels - actionbarHeight) * percent / 100
