/*
 * Injects the AddCommentFragment's configuration loader, user loader and subscription status
 * manager from three providers, after first handing the fragment to an injector for its RxFragment
 * base type. create builds an instance from the same four dependencies the constructor takes, and
 * injectMembers does the work each time a fragment needs its fields filled.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class ConfigUserSubscriptionMembersInjector implements MembersInjector<AddCommentFragment> {
    /**
     * Runs first in injectMembers so members of the base class are set before this class's own
     * fields.
     */
    private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector;
    private final javax.inject.Provider<Configuration.ConfigurationLoader> configurationLoaderProvider;
    private final javax.inject.Provider<User.UserLoader> userLoaderProvider;
    private final javax.inject.Provider<SubscriptionStatusManager> subscriptionProvider;

    public ConfigUserSubscriptionMembersInjector(MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector,
                                                 javax.inject.Provider<Configuration.ConfigurationLoader> configurationLoaderProvider,
                                                 javax.inject.Provider<User.UserLoader> userLoaderProvider,
                                                 javax.inject.Provider<SubscriptionStatusManager> subscriptionProvider) {
        // These checks run only when the JVM has assertions enabled; with them off, a null
        // argument is stored and surfaces as a NullPointerException inside injectMembers.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert configurationLoaderProvider != null;
        this.configurationLoaderProvider = configurationLoaderProvider;
        assert userLoaderProvider != null;
        this.userLoaderProvider = userLoaderProvider;
        assert subscriptionProvider != null;
        this.subscriptionProvider = subscriptionProvider;
    }

    @Override
    public void injectMembers(AddCommentFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        superInjector.injectMembers(instance);
        // Fields are written directly, so they must be visible from this package; each call asks
        // its provider afresh, so whether fragments share an instance depends on how the provider
        // is bound.
        instance.configurationLoader = configurationLoaderProvider.get();
        instance.userLoader = userLoaderProvider.get();
        instance.subscriptionStatusManager = subscriptionProvider.get();
    }

    /**
     * Static factory taking the same arguments, in the same order, as the constructor.
     */
    public static MembersInjector<AddCommentFragment> create(
            MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector,
            javax.inject.Provider<Configuration.ConfigurationLoader> configurationLoaderProvider,
            javax.inject.Provider<User.UserLoader> userLoaderProvider,
            javax.inject.Provider<SubscriptionStatusManager> subscriptionProvider) {
        return new ConfigUserSubscriptionMembersInjector(superInjector,
                configurationLoaderProvider, userLoaderProvider, subscriptionProvider);
    }
}
