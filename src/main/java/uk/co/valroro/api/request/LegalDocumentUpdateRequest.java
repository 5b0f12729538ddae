package uk.co.valroro.api.request;

/**
 * Records which versions of the privacy policy and the terms and conditions the user agreed to. A
 * null version is left out of the JSON, so the server keeps that document's earlier agreement.
 */
public class LegalDocumentUpdateRequest {

    private final Integer privacyPolicyVersion;
    private final Integer termsConditionsVersion;

    public LegalDocumentUpdateRequest(Integer privacyPolicyVersion, Integer termsConditionsVersion) {
        this.privacyPolicyVersion = privacyPolicyVersion;
        this.termsConditionsVersion = termsConditionsVersion;
    }

    public Integer getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    public Integer getTermsConditionsVersion() {
        return termsConditionsVersion;
    }

    @Override
    public String toString() {
        return "LegalDocumentUpdateRequest{" +
                "privacyPolicyVersion=" + privacyPolicyVersion +
                ", termsConditionsVersion=" + termsConditionsVersion +
                '}';
    }
}
