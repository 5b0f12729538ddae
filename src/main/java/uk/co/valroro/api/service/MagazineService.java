/*
 * Fetches the magazine posts through DiscipleApi. The Void parameter is ignored, so every call
 * makes the same request.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.MagazineResponse;

/**
 * Loads the magazine posts.
 */
public class MagazineService extends BaseService<MagazineResponse, Void> {
    protected DiscipleApi discipleApi;

    @Override
    protected MagazineResponse doWork(Void params) {
        return discipleApi.retrieveMagazinePosts();
    }
}
