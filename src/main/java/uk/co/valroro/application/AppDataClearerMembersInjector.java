/*
 * Fills the injectable fields of an existing AppDataClearer from five providers: the logout
 * service, friends service, push registrar, subscription status manager and Google sign-in helper.
 * The object is built elsewhere, as AppDataClearerProvider does, and then passed in here. Each
 * injection asks every provider for a value again.
 */
package uk.co.valroro.application;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.service.FriendsService;
import uk.co.valroro.api.service.LogoutService;
import uk.co.valroro.helpers.GoogleSignInHelper;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class AppDataClearerMembersInjector implements MembersInjector<AppDataClearer> {
    private final Provider<LogoutService> logoutServiceProvider;
    private final Provider<FriendsService> friendsServiceProvider;
    private final Provider<PushRegistrar> pushRegistrarProvider;
    private final Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider;
    private final Provider<GoogleSignInHelper> googleSignInHelperProvider;

    /**
     * Each provider is kept rather than its value, so nothing is resolved until injectMembers
     * runs.
     */
    public AppDataClearerMembersInjector(Provider<LogoutService> logoutServiceProvider, Provider<FriendsService> friendsServiceProvider, Provider<PushRegistrar> pushRegistrarProvider, Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider, Provider<GoogleSignInHelper> googleSignInHelperProvider) {
        assert logoutServiceProvider != null;
        this.logoutServiceProvider = logoutServiceProvider;
        assert friendsServiceProvider != null;
        this.friendsServiceProvider = friendsServiceProvider;
        assert pushRegistrarProvider != null;
        this.pushRegistrarProvider = pushRegistrarProvider;
        assert subscriptionStatusManagerProvider != null;
        this.subscriptionStatusManagerProvider = subscriptionStatusManagerProvider;
        assert googleSignInHelperProvider != null;
        this.googleSignInHelperProvider = googleSignInHelperProvider;
    }

    @Override
    public void injectMembers(AppDataClearer instance) {
        injectAppDataClearer(instance);
    }

    public void injectAppDataClearer(AppDataClearer instance) {
        // A null target fails at once with a NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in a fixed order; if a provider throws part way through, earlier
        // fields stay set and later ones keep their old values.
        instance.logoutService = this.logoutServiceProvider.get();
        instance.friendsService = this.friendsServiceProvider.get();
        // The push registrar goes into the field named gcmManager; the field name and the provider
        // type differ.
        instance.gcmManager = this.pushRegistrarProvider.get();
        instance.subscriptionStatusManager = this.subscriptionStatusManagerProvider.get();
        instance.googleSignInHelper = this.googleSignInHelperProvider.get();
    }

    /**
     * Static factory that wires this injector without calling the constructor directly.
     */
    public static MembersInjector<AppDataClearer> create(Provider<LogoutService> logoutServiceProvider, Provider<FriendsService> friendsServiceProvider, Provider<PushRegistrar> pushRegistrarProvider, Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider, Provider<GoogleSignInHelper> googleSignInHelperProvider) {
        return new AppDataClearerMembersInjector(logoutServiceProvider, friendsServiceProvider, pushRegistrarProvider, subscriptionStatusManagerProvider, googleSignInHelperProvider);
    }
}
