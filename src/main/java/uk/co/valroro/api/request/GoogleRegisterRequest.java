package uk.co.valroro.api.request;

/**
 * Creates an account from a Google sign-in: the Google id token, the name to show, and the
 * versions of the terms and privacy policy the user agreed to.
 */
public class GoogleRegisterRequest {

    private final String idToken;
    private final String displayName;
    private final Integer termsConditionsVersion;
    private final Integer privacyPolicyVersion;

    public GoogleRegisterRequest(String idToken, String displayName, Integer termsConditionsVersion, Integer privacyPolicyVersion) {
        this.idToken = idToken;
        this.displayName = displayName;
        this.termsConditionsVersion = termsConditionsVersion;
        this.privacyPolicyVersion = privacyPolicyVersion;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getTermsConditionsVersion() {
        return termsConditionsVersion;
    }

    public Integer getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    @Override
    public String toString() {
        return "GoogleRegisterRequest{" +
                "displayName='" + displayName + '\'' +
                ", termsConditionsVersion=" + termsConditionsVersion +
                ", privacyPolicyVersion=" + privacyPolicyVersion +
                '}';
    }
}
