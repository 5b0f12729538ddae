package uk.co.valroro.api;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Fetches any URL of the API (for example a next-page link) with its query parameters. The host
 * and path form the endpoint, so the relative path here is empty.
 */
public interface DiscipleGetAnythingApi {
    @GET("/")
    void getSomething(@QueryMap Map<String, String> params, Callback<Response> callback);
}
