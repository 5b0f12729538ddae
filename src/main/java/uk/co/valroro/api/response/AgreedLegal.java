package uk.co.valroro.api.response;

/**
 * The versions of the privacy policy and the terms and conditions the user has agreed to, as sent
 * inside the user. A version is null when that document was never agreed to.
 */
public class AgreedLegal {

    private Integer privacyPolicyVersion;
    private Integer termsConditionsVersion;

    public Integer getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    public Integer getTermsConditionsVersion() {
        return termsConditionsVersion;
    }

    @Override
    public String toString() {
        return "AgreedLegal{" +
                "privacyPolicyVersion=" + privacyPolicyVersion +
                ", termsConditionsVersion=" + termsConditionsVersion +
                '}';
    }
}
