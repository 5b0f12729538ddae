package uk.co.valroro.helpers;

/**
 * Implemented by the screen that hosts the login form (WelcomeActivity).
 */
public interface OnLoginListener {

    void onLoginSuccess();

    void onLoginFailed();

    /**
     * A failed login reported by the form; the same as onLoginFailed.
     */
    default void onLoginError() {
        onLoginFailed();
    }
}
