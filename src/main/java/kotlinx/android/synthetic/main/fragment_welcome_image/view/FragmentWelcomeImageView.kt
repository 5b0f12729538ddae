@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_welcome_image.view

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import uk.co.valroro.horseriders.R

/**
 * Views of layout fragment_welcome_image, looked up under a view of it.
 */
val View.getstarted: Button
    get() = findViewById<Button>(R.id.getstarted)!!

val View.getStartedProgress: ProgressBar
    get() = findViewById<ProgressBar>(R.id.getStartedProgress)!!
