package uk.co.valroro.utils.callbacks;

import rx.functions.Action1;

/**
 * Called with the reason when an operation failed.
 */
public interface FailureCallback extends Action1<Object> {
}
