/*
 * Sets up a HashtagSuggestionsFragmentPresenter. The BasePresenter injector fills the inherited
 * fields first, then hashtagSearchService and network are taken from their Providers.
 * injectMembers is the untyped entry point that casts and delegates. create returns the injector
 * already typed for the presenter.
 */
package uk.co.valroro.ui.hashtag;

import uk.co.valroro.api.service.HashtagSearchService;
import uk.co.valroro.network.NetworkChecker;
import uk.co.valroro.ui.common.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashtagSearchMembersInjector implements MembersInjector {
    private final MembersInjector<BasePresenter> baseMembersInjector;
    private final Provider<HashtagSearchService> searchService;
    /**
     * This Provider yields a NetworkChecker and fills the presenter's network field.
     */
    private final Provider<NetworkChecker> sessionManager;

    @Override
    public void injectMembers(Object instance) {
        // A wrong type fails here with ClassCastException.
        injectFields((HashtagSuggestionsFragmentPresenter) instance);
    }

    /**
     * Null checks run only with assertions enabled.
     */
    public HashtagSearchMembersInjector(MembersInjector<BasePresenter> baseMembersInjector, Provider<HashtagSearchService> searchService, Provider<NetworkChecker> sessionManager) {
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert searchService != null;
        this.searchService = searchService;
        assert sessionManager != null;
        this.sessionManager = sessionManager;
    }

    public void injectFields(HashtagSuggestionsFragmentPresenter instance) {
        // Null is rejected before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The order matters: inherited members are set before the presenter's own fields.
        baseMembersInjector.injectMembers(instance);
        instance.hashtagSearchService = searchService.get();
        instance.network = sessionManager.get();
    }

    public static MembersInjector<HashtagSuggestionsFragmentPresenter> create(MembersInjector<BasePresenter> baseMembersInjector, Provider<HashtagSearchService> searchService, Provider<NetworkChecker> sessionManager) {
        return new HashtagSearchMembersInjector(baseMembersInjector, searchService, sessionManager);
    }
}
