/*
 * Fetches any URL through Retrofit and turns the body into T in two steps: the converter parses it
 * into a GSON bean, then the ResponseProcessor maps that bean to T. doGetSomething splits the URL
 * into an endpoint and a query map, builds an adapter for that endpoint from the shared builder,
 * and calls a generic GET. Parsing and mapping errors are logged and reported as failures to the
 * caller's callback.
 */
package uk.co.valroro.api;

import android.net.Uri;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;

import uk.co.valroro.logging.Logger2;

public class GenericRequestor<T, GSON> {
    private final Class<T> clazz;
    private final Class<GSON> gsonClazz;
    private final ResponseProcessor<T, GSON> responseProcessor;
    Converter converter;
    RestAdapter.Builder restAdapterBuilder;

    public GenericRequestor(Class<T> clazz, Class<GSON> gsonClazz, ResponseProcessor<T, ?> responseProcessor, Converter converter, RestAdapter.Builder restAdapterBuilder) {
        this.clazz = clazz;
        this.gsonClazz = gsonClazz;
        this.restAdapterBuilder = restAdapterBuilder;
        this.converter = converter;
        // An unchecked cast that assumes the processor accepts GSON beans.
        this.responseProcessor = (ResponseProcessor<T, GSON>) responseProcessor;
    }

    public void getSomething(String localUrl, final Callback<T> callback) {
        // Asked for as a plain Response, so Retrofit leaves the body unread for the converter here.
        doGetSomething(localUrl, new Callback<Response>() {
            @Override
            public void success(Response adUnit, Response response) {
                try {
                    TypedInput body = response.getBody();
                    // The raw body is parsed into gsonClazz; a mismatch throws and is caught
                    // below.
                    GSON gsonBean = (GSON) converter.fromBody(body, gsonClazz);
                    Logger2.logWarning(gsonBean);

                    T toReturn = responseProcessor.convert(gsonBean);

                    callback.success(toReturn, response);
                } catch (Throwable ex) {
                    Logger2.logCallerObject(ex);
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                    // The error is wrapped as an unexpected RetrofitError that keeps the response
                    // URL.
                    callback.failure(RetrofitError.unexpectedError(response.getUrl(), ex));
                }
            }

            @Override
            public void failure(RetrofitError e) {
                Logger2.logCallerObject(e);
                // Network and HTTP errors are passed through unchanged.
                callback.failure(e);
            }
        });
    }

    private void doGetSomething(String localUrl, Callback<Response> callback) {
        Logger2.logInfo(localUrl);

        Uri localUri = Uri.parse(localUrl);
        Set<String> queryParameters = localUri.getQueryParameterNames();
        Map<String, String> paramsMap = new HashMap<String, String>();
        for (String parameter : queryParameters) {
            // getQueryParameter returns only the first value, so a repeated parameter keeps only
            // one value.
            paramsMap.put(parameter, localUri.getQueryParameter(parameter));
        }

        String localPath = localUri.getPath();
        // Escapes '#' so it is not read as the start of a fragment when the URL is rebuilt.
        localPath = localPath.replaceAll("#", "%23");

        // The authority keeps the link's port, which the host alone would drop.
        getHostAdapter(localUri.getScheme() + "://" + localUri.getEncodedAuthority() + localPath)
                .create(DiscipleGetAnythingApi.class)
                .getSomething(paramsMap, callback);
    }

    public RestAdapter getHostAdapter(String remoteAPIHost) {
        // Each call sets the endpoint on the same shared builder, so the builder keeps the last
        // endpoint that was set.
        return restAdapterBuilder.setEndpoint(remoteAPIHost).build();
    }
}
