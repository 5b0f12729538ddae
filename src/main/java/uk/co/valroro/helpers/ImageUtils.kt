/*
 * Builds ARGB colours by replacing a resource colour's alpha byte with one taken from a percentage
 * resource.
 */
package uk.co.valroro.helpers

import android.content.res.Resources

class ImageUtils {
    companion object {


        fun applyAlphaPercent(resources: Resources, colourResId: Int, percentResId: Int) : Int {

            val opaqueColourRgb: Int = resources.getColor(colourResId) and 0x00ffffff
            val alphaAdjustment: Int = ImageUtils.getHexAlphaFromPercent(resources.getInteger(percentResId)) shl 24

            return opaqueColourRgb or alphaAdjustment

        }

        fun getHexAlphaFromPercent(percent: Int) : Int {
            // Truncates, so 50 percent gives 127.5 and then 127, while 100 gives 255.
            return (255.0F * percent / 100.0F).toInt()
        }

    }
}
