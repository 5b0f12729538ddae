package uk.co.valroro.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import uk.co.valroro.horseriders.R

/**
 * The email and password fields of the sign-up / log-in page. Without a view both are null.
 */
class RegistrationPageViews(view: View?) : FormFields {

    val email: EditText? = view?.findViewById(R.id.reg_email)
    val password: EditText? = view?.findViewById(R.id.reg_password)

    fun emailField(): EditText? = email

    override fun getEmailField(): TextView? = email

    override fun getPasswordField(): TextView? = password
}
