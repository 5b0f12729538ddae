/*
 * injectMembers casts its argument to HashtagFollowingFragment and hands it to injectFields.
 * create is the typed entry point and builds the injector from the base injector and two
 * Providers. Each injection asks both Providers again, so the fragment gets whatever scope the
 * bindings give.
 */
package uk.co.valroro.ui.hashtag;

import uk.co.valroro.api.service.HashtagFollowingService;
import uk.co.valroro.api.service.HashtagUnfollowService;
import uk.co.valroro.fragment.BaseRecyclerFragment;
import uk.co.valroro.model.HashtagSearchItem;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two hashtag service fields of a HashtagFollowingFragment after the
 * BaseRecyclerFragment<HashtagSearchItem> injector has run on it.
 */
public final class HashtagFollowMembersInjector implements MembersInjector {
    private final MembersInjector<BaseRecyclerFragment<HashtagSearchItem>> baseMembersInjector;
    private final Provider<HashtagFollowingService> followingService;
    private final Provider<HashtagUnfollowService> unfollowService;

    /**
     * Any other type fails with ClassCastException before any field is set.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFields((HashtagFollowingFragment) instance);
    }

    /**
     * The asserts check for null only when assertions are enabled; otherwise a null Provider fails
     * only on first use.
     */
    public HashtagFollowMembersInjector(MembersInjector<BaseRecyclerFragment<HashtagSearchItem>> baseMembersInjector, Provider<HashtagFollowingService> followingService, Provider<HashtagUnfollowService> unfollowService) {
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert followingService != null;
        this.followingService = followingService;
        assert unfollowService != null;
        this.unfollowService = unfollowService;
    }

    public void injectFields(HashtagFollowingFragment instance) {
        // Throws before the base injector runs, so a null instance never gets partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields first, then the two service fields; unfollowService fills the
        // fragment's hastagUnfollowService field.
        baseMembersInjector.injectMembers(instance);
        instance.hashtagFollowingService = followingService.get();
        instance.hastagUnfollowService = unfollowService.get();
    }

    public static MembersInjector<HashtagFollowingFragment> create(MembersInjector<BaseRecyclerFragment<HashtagSearchItem>> baseMembersInjector, Provider<HashtagFollowingService> followingService, Provider<HashtagUnfollowService> unfollowService) {
        return new HashtagFollowMembersInjector(baseMembersInjector, followingService, unfollowService);
    }
}
