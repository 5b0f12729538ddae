/*
 * Base for RxJava error actions over Retrofit failures: subclasses supply call and can use
 * extractErrors to pull the server's error map out of the response body.
 */
package uk.co.valroro.callback;

import com.google.gson.internal.LinkedTreeMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.functions.Action1;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ErrorResponse;

public abstract class RetrofitErrorHandler implements Action1<RetrofitError> {
    /**
     * Returns null when there is no HTTP response, when the body parses to null, or when parsing
     * throws. A RuntimeException's message goes to Logger2.countFromCaller, and anything else
     * thrown, including by that logging call, is swallowed by the outer catch.
     */
    protected LinkedTreeMap extractErrors(RetrofitError error) {
        try {
            try {
                Response response = error.getResponse();
                if (response != null) {
                    ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                    if (errorResponse != null) {
                        return errorResponse.getErrors();
                    }
                }
            } catch (RuntimeException ex) {
                Logger2.countFromCaller(ex.getMessage());
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
