/*
 * Sets BaseActivity's three injected fields from their providers. It first lets the
 * FragmentActivity injector handle inherited members. The static create method only forwards to
 * the constructor.
 */
package uk.co.valroro.activity;

import android.support.v4.app.FragmentActivity;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.application.DefaultExceptionHandler;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
    private final MembersInjector<FragmentActivity> superInjector;
    private final Provider<User> userProvider;
    private final Provider<DefaultExceptionHandler> appStateProvider;
    private final Provider<SubscriptionStatusManager> subscriptionManagerProvider;

    public BaseActivityMembersInjector(MembersInjector<FragmentActivity> superInjector, Provider<User> userProvider, Provider<DefaultExceptionHandler> appStateProvider, Provider<SubscriptionStatusManager> subscriptionManagerProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored as is and is first used in injectMembers.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert appStateProvider != null;
        this.appStateProvider = appStateProvider;
        assert subscriptionManagerProvider != null;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Rejects a null target before any provider is touched, so no get() runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected first, then this class's own fields.
        superInjector.injectMembers(instance);
        // Each provider is asked once per injection. Whether two activities share one User depends
        // on that provider's binding.
        instance.user = userProvider.get();
        instance.appState = appStateProvider.get();
        instance.subscriptionManager = subscriptionManagerProvider.get();
    }

    public static MembersInjector<BaseActivity> create(MembersInjector<FragmentActivity> superInjector, Provider<User> userProvider, Provider<DefaultExceptionHandler> appStateProvider, Provider<SubscriptionStatusManager> subscriptionManagerProvider) {
        return new BaseActivityMembersInjector(superInjector, userProvider, appStateProvider, subscriptionManagerProvider);
    }
}
