package uk.co.valroro.utils.callbacks;

/**
 * Called when an operation succeeded.
 */
public interface SuccessCallback {
    void onSuccess();
}
