package uk.co.valroro.api;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * GET of any URL: the rest adapter's endpoint is the whole URL without its query, and the query
 * parameters are passed as a map. The answer is read raw by the caller (GenericRequestor).
 */
public interface DiscipleGetAnythingApi {

    @GET("/")
    void getSomething(@QueryMap Map<String, String> queryParameters, Callback<?> callback);
}
