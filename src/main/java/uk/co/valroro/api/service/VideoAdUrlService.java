package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.VideoAdResponse;

/**
 * Loads the advert to play before a video.
 */
public class VideoAdUrlService extends UncachedService<VideoAdResponse, Long> {
    protected DiscipleApi discipleApi;

    @Override
    protected VideoAdResponse doWork(Long params) {
        return discipleApi.getVideoAdUrl(params);
    }
}
