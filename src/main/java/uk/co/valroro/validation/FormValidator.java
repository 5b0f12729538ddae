/*
 * Checks the email and password fields of a form. Each check computes a failure condition and
 * hands it to flagError, which sets a message from string resources on the field and focuses it.
 * Each method returns true only when its field passes.
 */
package uk.co.valroro.validation;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.view.FormFields;

public class FormValidator {
    private FormFields form;

    public FormValidator(FormFields form) {
        this.form = form;
    }

    public boolean validateEmail() {
        // Fails when the text is empty or does not match Android's built-in email address pattern.
        return flagError(form.getEmailField(), R.string.error_message_validate_email,
                TextUtils.isEmpty(form.getEmailField().getText()) || !Patterns.EMAIL_ADDRESS.matcher(form.getEmailField().getText()).matches());
    }

    public boolean validatePassword() {
        // Passwords need at least 8 characters; for example, a 7-character entry sets the error
        // and returns false.
        return flagError(form.getPasswordField(), R.string.error_message_validate_password,
                TextUtils.isEmpty(form.getPasswordField().getText()) || form.getPasswordField().getText().toString().length() < 8);
    }

    // Shows the error message on the field and focuses it when flag is set; returns true when the field is valid.
    public static boolean flagError(TextView fieldView, int fieldHintResources, boolean flag) {
        if (flag) {
            // The message is looked up through the field's own resources, so it follows the
            // field's context.
            fieldView.setError(fieldView.getResources().getString(fieldHintResources));
            fieldView.requestFocus();
        } else {
            return true;
        }
        // Reached only when flag is set, meaning the field failed.
        return false;
    }
}
