/*
 * Wraps a navigation section in a UiSectionTermsPolicy step when terms or privacy documents still
 * need agreement. Before login, one combined step is added; after login, separate steps are
 * chained for each outdated document.
 */
package uk.co.valroro.helpers.navmenu

import uk.co.valroro.api.response.AgreedLegal
import uk.co.valroro.model.Legal

class TermsPolicyManager {
    /**
     * Returns nextSection unchanged unless legal has onboarding with a non-empty url.
     */
    fun injectTCPPBeforeLogin(nextSection: UiSection, legal: Legal?): UiSection {
        var section = nextSection

        if (legal != null) {
            if (legal.onboarding != null) {
                if (!legal.onboarding!!.url.isNullOrEmpty()) {
                    section = UiSectionTermsPolicy(UiSectionTermsPolicy.Companion.LegalType.both,
                            nextSection,
                            true,
                            legal)
                }
            }
        }

        return section
    }


    fun injectTCPPLoggedIn(section: UiSection?, agreedLegal: AgreedLegal?, legal: Legal?): UiSection? {
        var result = section

        // A missing agreement counts as version -1, so any published version of 0 or above still
        // needs acceptance.
        val privacyPolicyUserAccepted = agreedLegal?.privacyPolicyVersion ?:-1
        val termsConditionsUserAccepted = agreedLegal?.termsConditionsVersion ?:-1

        val privacyPolicyLegalVersion = legal?.privacyPolicy?.version ?:-1
        val termsConditionsLegalVersion= legal?.termsConditions?.version ?:-1

        val privacyPolicyUrl=legal?.privacyPolicy?.url
        val termsConditionsUrl=legal?.termsConditions?.url

        legal?.let {
            if(privacyPolicyUserAccepted < privacyPolicyLegalVersion &&!privacyPolicyUrl.isNullOrEmpty()) {
                result = UiSectionTermsPolicy(UiSectionTermsPolicy.Companion.LegalType.pp, result, false, legal)
            }

            // Runs after the privacy check, so when both are outdated the terms step wraps the
            // privacy step.
            if(termsConditionsUserAccepted < termsConditionsLegalVersion&&!termsConditionsUrl.isNullOrEmpty()) {
                result = UiSectionTermsPolicy(UiSectionTermsPolicy.Companion.LegalType.tc, result, false, legal)
            }
        }

        return result
    }
}
