/*
 * Resolves a video id to a URL by calling the API with redirect following switched off on the HTTP
 * client. When the call fails, the Location header of the failed response is taken as the URL.
 * Following is switched back on before returning or rethrowing.
 */
package uk.co.valroro.api.service;

import com.squareup.okhttp.OkHttpClient;

import retrofit.RetrofitError;
import retrofit.client.Header;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;

public class VideoUrlService extends BaseService<String, Long> {

    protected OkHttpClient okHttpClient;
    protected DiscipleApi discipleApi;

    protected VideoUrlService() {
    }

    @Override
    protected String doWork(Long videoId) {
        okHttpClient.setFollowRedirects(false);
        String url;
        try {
            url = discipleApi.getVideoUrl(videoId);
        } catch (RetrofitError e) {
            url = getRedirectUrl(e);
            if(url == null) {
                Logger2.countFromCaller("Cant get video url");
                okHttpClient.setFollowRedirects(true);
                throw e;
            }
        }
        okHttpClient.setFollowRedirects(true);
        return url;
    }

    /**
     * Returns the last header named exactly Location, or null when there is no error, no response
     * or no such header.
     */
    private String getRedirectUrl(RetrofitError e) {
        if(e != null && e.getResponse() != null) {
            String url = null;
            for (Header header : e.getResponse().getHeaders()) {
                if ("Location".equals(header.getName())) {
                    url = header.getValue();
                }
            }
            return url;
        }
        return null;
    }
}
