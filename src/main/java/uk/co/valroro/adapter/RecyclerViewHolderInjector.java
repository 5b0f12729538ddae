/*
 * A Dagger members injector for PostElementSubscribeHolder: it runs the RecyclerView.ViewHolder
 * supertype's injector, then sets subscriptionStatusManager and tracking from two providers.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class RecyclerViewHolderInjector
        implements MembersInjector<PostElementSubscribeHolder> {
    private final MembersInjector<RecyclerView.ViewHolder> memberInjector;
    /**
     * Supplies subscriptionStatusManager.
     */
    private final Provider<SubscriptionStatusManager> subscriptionProvider;
    /**
     * Supplies the tracking field, despite its name.
     */
    private final Provider<Tracking> settingsProvider;

    public RecyclerViewHolderInjector(MembersInjector<RecyclerView.ViewHolder> memberInjector, Provider<SubscriptionStatusManager> subscriptionProvider, Provider<Tracking> settingsProvider) {
        // These checks only run when Java assertions are enabled; otherwise null arguments are
        // stored as they are.
        assert (memberInjector != null);
        this.memberInjector = memberInjector;
        assert (subscriptionProvider != null);
        this.subscriptionProvider = subscriptionProvider;
        assert (settingsProvider != null);
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(PostElementSubscribeHolder instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Supertype members are injected before either field of this holder is set.
            this.memberInjector.injectMembers(instance);
            instance.subscriptionStatusManager = this.subscriptionProvider.get();
            // Each provider is asked again on every injection, in this order.
            instance.tracking = this.settingsProvider.get();
        }
    }

    /**
     * A static factory that wraps the constructor.
     */
    public static MembersInjector<PostElementSubscribeHolder> create(MembersInjector<RecyclerView.ViewHolder> memberInjector, Provider<SubscriptionStatusManager> subscriptionProvider, Provider<Tracking> settingsProvider) {
        return new RecyclerViewHolderInjector(memberInjector, subscriptionProvider, settingsProvider);
    }
}
