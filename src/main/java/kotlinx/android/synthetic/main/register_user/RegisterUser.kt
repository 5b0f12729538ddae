/*
 * Kotlin extension properties give a fragment that inflated the register_user layout typed access
 * to the sign-up screen's views by id. Each property looks the view up again on every read,
 * through the fragment's root view, so nothing is cached and a new layout is seen at once. Every
 * getter uses !! twice: reading one before the fragment has a view, or after it has lost it,
 * throws, and so does an id missing from the inflated layout. The declared type is a cast made by
 * findViewById, so it must match the view class in the layout.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.register_user

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import uk.co.valroro.horseriders.R
import uk.co.valroro.ui.views.DualStateImageButton

/**
 * Views of layout register_user, looked up in the view of the fragment that inflated it.
 */
val Fragment.register_background_image_blurred: ImageView
    get() = view!!.findViewById<ImageView>(R.id.register_background_image_blurred)!!

/**
 * The overlay is a second ImageView over the blurred background; both are read separately.
 */
val Fragment.register_background_image_overlay: ImageView
    get() = view!!.findViewById<ImageView>(R.id.register_background_image_overlay)!!

val Fragment.facebook_register_button_text: TextView
    get() = view!!.findViewById<TextView>(R.id.facebook_register_button_text)!!

val Fragment.google_register_text: TextView
    get() = view!!.findViewById<TextView>(R.id.google_register_text)!!

/**
 * The password toggle is the app's DualStateImageButton, so the layout must declare that class for
 * this id, not a plain ImageButton.
 */
val Fragment.show_password_icon: DualStateImageButton
    get() = view!!.findViewById<DualStateImageButton>(R.id.show_password_icon)!!

val Fragment.reg_email: EditText
    get() = view!!.findViewById<EditText>(R.id.reg_email)!!

val Fragment.reg_password: EditText
    get() = view!!.findViewById<EditText>(R.id.reg_password)!!

val Fragment.reg_email_label: TextView
    get() = view!!.findViewById<TextView>(R.id.reg_email_label)!!

val Fragment.reg_email_container: LinearLayout
    get() = view!!.findViewById<LinearLayout>(R.id.reg_email_container)!!

val Fragment.reg_password_label: TextView
    get() = view!!.findViewById<TextView>(R.id.reg_password_label)!!

val Fragment.reg_password_container: LinearLayout
    get() = view!!.findViewById<LinearLayout>(R.id.reg_password_container)!!

val Fragment.sign_up_p_sign_up_button: Button
    get() = view!!.findViewById<Button>(R.id.sign_up_p_sign_up_button)!!

/**
 * Declared as a TextView, so the layout may use any TextView subclass here; Button members are not
 * available without a cast.
 */
val Fragment.sign_up_p_log_in_button: TextView
    get() = view!!.findViewById<TextView>(R.id.sign_up_p_log_in_button)!!

val Fragment.create_anonymous_user: TextView
    get() = view!!.findViewById<TextView>(R.id.create_anonymous_user)!!

val Fragment.login_register_title: TextView
    get() = view!!.findViewById<TextView>(R.id.login_register_title)!!

val Fragment.password_sub_text: TextView
    get() = view!!.findViewById<TextView>(R.id.password_sub_text)!!
