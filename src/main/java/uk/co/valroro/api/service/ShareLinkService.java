/*
 * Asks DiscipleApi for a share link to one post. Long.toString turns the request's numeric post id
 * into a decimal string, and no other field of the request is read.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ShareLinkRequest;
import uk.co.valroro.api.response.PostShareLinkResponse;
import uk.co.valroro.logging.Logger2;

public class ShareLinkService extends BaseService<PostShareLinkResponse, ShareLinkRequest> {

    protected DiscipleApi discipleApi;

    protected ShareLinkService() {
    }

    @Override
    protected PostShareLinkResponse doWork(ShareLinkRequest shareLinkRequest) {
        Logger2.logEmpty();
        return discipleApi.getShareLink(Long.toString(shareLinkRequest.getPostId()), "");
    }
}
