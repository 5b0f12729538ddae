/*
 * Sends the typed text to DiscipleApi.searchHashtags and returns its HashtagSearchResponse
 * unchanged; this class keeps no result between calls.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.HashtagSearchResponse;

/**
 * Suggests hashtags that match the typed text.
 */
public class HashtagSearchService extends UncachedService<HashtagSearchResponse, String> {
    protected DiscipleApi discipleApi;

    @Override
    protected HashtagSearchResponse doWork(String params) {
        return discipleApi.searchHashtags(params);
    }
}
