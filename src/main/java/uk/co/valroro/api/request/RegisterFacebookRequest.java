package uk.co.valroro.api.request;

/**
 * Creates an account from a Facebook login: the Facebook name, the access token, and the versions
 * of the terms and privacy policy the user agreed to.
 */
public class RegisterFacebookRequest {

    private final String displayName;
    private final String facebookToken;
    private final int termsConditionsVersion;
    private final int privacyPolicyVersion;

    public RegisterFacebookRequest(String displayName, String facebookToken, int termsConditionsVersion, int privacyPolicyVersion) {
        this.displayName = displayName;
        this.facebookToken = facebookToken;
        this.termsConditionsVersion = termsConditionsVersion;
        this.privacyPolicyVersion = privacyPolicyVersion;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public int getTermsConditionsVersion() {
        return termsConditionsVersion;
    }

    public int getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    @Override
    public String toString() {
        return "RegisterFacebookRequest{" +
                "displayName='" + displayName + '\'' +
                ", termsConditionsVersion=" + termsConditionsVersion +
                ", privacyPolicyVersion=" + privacyPolicyVersion +
                '}';
    }
}
