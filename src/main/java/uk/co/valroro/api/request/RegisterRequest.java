/*
 * Holds a sign-up payload: an email, a password and two agreed legal document versions. The
 * constructor sets them once, and they are only read back; with no equals defined, instances
 * compare by identity.
 */
package uk.co.valroro.api.request;

/**
 * Creates an account with email and password, recording the versions of the terms and privacy
 * policy the user agreed to.
 */
public class RegisterRequest {

    private final String email;
    private final String password;
    /**
     * Primitive ints, so each version always has a value; unlike a nullable Integer, neither can
     * be left unset.
     */
    private final int termsConditionsVersion;
    private final int privacyPolicyVersion;

    public RegisterRequest(String email, String password, int termsConditionsVersion, int privacyPolicyVersion) {
        this.email = email;
        this.password = password;
        this.termsConditionsVersion = termsConditionsVersion;
        this.privacyPolicyVersion = privacyPolicyVersion;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public int getTermsConditionsVersion() {
        return termsConditionsVersion;
    }

    public int getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    @Override
    public String toString() {
        // Prints the email and both versions, but leaves out the password.
        return "RegisterRequest{" +
                "email='" + email + '\'' +
                ", termsConditionsVersion=" + termsConditionsVersion +
                ", privacyPolicyVersion=" + privacyPolicyVersion +
                '}';
    }
}
