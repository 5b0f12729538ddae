package uk.co.valroro.feature;

/**
 * The feature screens that can be reported to screen tracking.
 */
public enum Features {
}
