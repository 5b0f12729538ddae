package uk.co.valroro.view;

import android.widget.TextView;

/**
 * The fields of a sign-in form that FormValidator checks.
 */
public interface FormFields {
    TextView getEmailField();

    TextView getPasswordField();
}
