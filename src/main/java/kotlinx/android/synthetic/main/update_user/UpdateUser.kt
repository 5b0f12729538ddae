/*
 * Typed accessors for the update_user layout, read straight from an activity rather than a
 * fragment. Each getter calls the activity's findViewById on every read, so it only works once
 * that layout has been set as content; before then, or if an id is absent, the !! throws.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.update_user

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.horseriders.R

/**
 * Views of layout update_user, looked up on the activity that shows it.
 */
val Activity.update_username: EditText
    get() = findViewById<EditText>(R.id.update_username)!!

val Activity.update_profile_p_done_button: Button
    get() = findViewById<Button>(R.id.update_profile_p_done_button)!!

val Activity.avatar_image: ImageView
    get() = findViewById<ImageView>(R.id.avatar_image)!!

val Activity.umg_tc: TextView
    get() = findViewById<TextView>(R.id.umg_tc)!!

val Activity.update_user_background_image: ImageView
    get() = findViewById<ImageView>(R.id.update_user_background_image)!!

/**
 * Typed only as View, so callers get no ImageView methods for the overlay.
 */
val Activity.update_user_background_overlay: View
    get() = findViewById<View>(R.id.update_user_background_overlay)!!

/**
 * The mailing list is a RecyclerView, so it needs a layout manager and adapter set by the caller.
 */
val Activity.mail_list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.mail_list)!!

val Activity.mail_list_label: TextView
    get() = findViewById<TextView>(R.id.mail_list_label)!!
