package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.HashTagFollowingResponse;
import uk.co.valroro.model.HashtagSearchItem;

/**
 * The hashtags the user follows. The last list loaded answers isFollowed.
 */
public class HashtagFollowingService extends UncachedService<HashTagFollowingResponse, Void> {
    protected DiscipleApi discipleApi;

    private HashTagFollowingResponse following;

    @Override
    protected HashTagFollowingResponse doWork(Void ignore) {
        HashTagFollowingResponse response = discipleApi.getFollowedHashtags();
        following = response;
        return response;
    }

    /**
     * Whether the hashtag is in the last list loaded. False before any list has loaded.
     */
    public boolean isFollowed(String hashtag) {
        HashTagFollowingResponse current = following;
        if (current == null || hashtag == null) {
            return false;
        }
        for (HashtagSearchItem item : current) {
            if (item != null && hashtag.equalsIgnoreCase(item.getText())) {
                return true;
            }
        }
        return false;
    }
}
