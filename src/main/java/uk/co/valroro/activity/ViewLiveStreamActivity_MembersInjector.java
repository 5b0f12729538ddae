/*
 * Fills the dependency fields of a ViewLiveStreamActivity through Dagger's MembersInjector
 * contract. The constructor or create stores a BaseActivity injector and five Provider objects,
 * one of which supplies a PubNub client. injectActivity runs the base injector first and then
 * assigns one get() result per field. Every injection queries the providers again, so instance
 * sharing depends on their bindings.
 */
package uk.co.valroro.activity;

import com.pubnub.api.Pubnub;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.application.analytics.AppEventBus;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.livestream.StreamService;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class ViewLiveStreamActivity_MembersInjector implements MembersInjector<ViewLiveStreamActivity> {
    /**
     * Set to true in the static block, so the null guards below are never evaluated past their
     * first operand.
     */
    private static final boolean $assertionsDisabled;
    private final MembersInjector<BaseActivity> baseInjector;
    /**
     * streamService fills liveStreamController and appEventBus fills chatNavigator. Pair providers
     * with fields by type, not by name.
     */
    private final Provider<StreamService> streamService;
    private final Provider<Pubnub> pubnub;
    private final Provider<Configuration> configuration;
    private final Provider<AppEventBus> appEventBus;
    private final Provider<SubscriptionStatusManager> subscriptionManager;
    
    static {
        $assertionsDisabled = true;
    }
    
    @Override
    public void injectMembers(final ViewLiveStreamActivity instance) {
        injectActivity(instance);
    }
    
    /**
     * Arguments are stored unchanged. A null provider passes the disabled guards and fails later
     * at get().
     */
    public ViewLiveStreamActivity_MembersInjector(final MembersInjector<BaseActivity> baseInjector, final Provider<StreamService> streamService, final Provider<Pubnub> pubnub, final Provider<Configuration> configuration, final Provider<AppEventBus> appEventBus, final Provider<SubscriptionStatusManager> subscriptionManager) {
        if (!ViewLiveStreamActivity_MembersInjector.$assertionsDisabled && baseInjector == null) {
            throw new AssertionError();
        }
        this.baseInjector = baseInjector;
        if (!ViewLiveStreamActivity_MembersInjector.$assertionsDisabled && streamService == null) {
            throw new AssertionError();
        }
        this.streamService = streamService;
        if (!ViewLiveStreamActivity_MembersInjector.$assertionsDisabled && pubnub == null) {
            throw new AssertionError();
        }
        this.pubnub = pubnub;
        if (!ViewLiveStreamActivity_MembersInjector.$assertionsDisabled && configuration == null) {
            throw new AssertionError();
        }
        this.configuration = configuration;
        if (!ViewLiveStreamActivity_MembersInjector.$assertionsDisabled && appEventBus == null) {
            throw new AssertionError();
        }
        this.appEventBus = appEventBus;
        if (!ViewLiveStreamActivity_MembersInjector.$assertionsDisabled && subscriptionManager == null) {
            throw new AssertionError();
        }
        this.subscriptionManager = subscriptionManager;
    }
    
    /**
     * Static factory with the same order as the constructor. All five provider types differ, so a
     * swap will not compile.
     */
    public static MembersInjector<ViewLiveStreamActivity> create(final MembersInjector<BaseActivity> baseInjector, final Provider<StreamService> streamService, final Provider<Pubnub> pubnub, final Provider<Configuration> configuration, final Provider<AppEventBus> appEventBus, final Provider<SubscriptionStatusManager> subscriptionManager) {
        return new ViewLiveStreamActivity_MembersInjector(baseInjector, streamService, pubnub, configuration, appEventBus, subscriptionManager);
    }
    
    public void injectActivity(final ViewLiveStreamActivity viewLiveStreamActivity) {
        // Throws before any provider is called when the activity is null.
        if (viewLiveStreamActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If one of the later get() calls throws, the base fields and the earlier assignments stay
        // set.
        this.baseInjector.injectMembers(viewLiveStreamActivity);
        viewLiveStreamActivity.liveStreamController = this.streamService.get();
        viewLiveStreamActivity.pubnub = this.pubnub.get();
        viewLiveStreamActivity.configuration = this.configuration.get();
        viewLiveStreamActivity.chatNavigator = this.appEventBus.get();
        // The subscriptionManager provider fills the subscriptionManager3 field.
        viewLiveStreamActivity.subscriptionManager3 = this.subscriptionManager.get();
    }
}
