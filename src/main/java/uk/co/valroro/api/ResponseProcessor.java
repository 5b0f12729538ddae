package uk.co.valroro.api;

/**
 * Turns the object Gson read from a response body into the value a service hands out.
 *
 * @param <T> the value handed out
 * @param <R> the type Gson reads from the body
 */
public interface ResponseProcessor<T, R> {
    T convert(R obj);
}
