package uk.co.valroro.model;

import com.google.gson.internal.LinkedTreeMap;

import retrofit.RetrofitError;

import uk.co.valroro.logging.Logger2;

/**
 * The body of a failed API call: {"errors": {"field": "code", ...}}, e.g.
 * {"errors": {"display_name": "taken"}}.
 */
public class ErrorResponse {

    private LinkedTreeMap<String, String> errors = new LinkedTreeMap<>();

    public LinkedTreeMap<String, String> getErrors() {
        return errors;
    }

    /**
     * The parsed error body, or null when the error has no response or its body is not of this
     * form.
     */
    public static ErrorResponse fromRetrofitError(RetrofitError error) {
        if (error == null || error.getResponse() == null) return null;
        try {
            return (ErrorResponse) error.getBodyAs(ErrorResponse.class);
        } catch (RuntimeException e) {
            Logger2.countFromCaller(e.getMessage());
            return null;
        }
    }

    @Override
    public String toString() {
        return "ErrorResponse{errors=" + errors + '}';
    }
}
