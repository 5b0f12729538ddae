// Stand-in for Anko's view properties textColor and image (org.jetbrains.anko, anko-sdk15), which
// no registry serves.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var ImageView.image: Drawable?
    get() = drawable
    set(v) = setImageDrawable(v)
