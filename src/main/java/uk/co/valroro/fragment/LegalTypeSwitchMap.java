/*
 * Holds two int tables indexed by LegalType ordinal, filled once by the static initializer when
 * the class loads.
 */
package uk.co.valroro.fragment;

import uk.co.valroro.helpers.navmenu.UiSectionTermsPolicy.Companion.LegalType;

/** Ordinal-to-case lookup tables used by switches over legal document types. */
public final class LegalTypeSwitchMap {
    public static final int[] LEGAL_TYPE_CASES = new int[LegalType.values().length];
    public static final int[] SINGLE_DOCUMENT_CASES;

    static {
        LEGAL_TYPE_CASES[LegalType.tc.ordinal()] = 1;
        LEGAL_TYPE_CASES[LegalType.pp.ordinal()] = 2;
        // A constant with no assignment here keeps the array's default of 0.
        LEGAL_TYPE_CASES[LegalType.both.ordinal()] = 3;
        // Only tc (1) and pp (2) are set in this table, so the entry at both's ordinal reads 0.
        SINGLE_DOCUMENT_CASES = new int[LegalType.values().length];
        SINGLE_DOCUMENT_CASES[LegalType.tc.ordinal()] = 1;
        SINGLE_DOCUMENT_CASES[LegalType.pp.ordinal()] = 2;
    }
}
