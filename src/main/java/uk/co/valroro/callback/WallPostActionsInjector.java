/*
 * Sets the three package-private dependency fields of a WallPostActions from their providers. The
 * providers are fixed at construction and read again on every injectMembers call, so whether
 * instances are shared depends on how each provider is bound. The static create method is the
 * entry point that builds the injector.
 */
package uk.co.valroro.callback;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class WallPostActionsInjector implements MembersInjector<WallPostActions> {
  private static final boolean $assertionsOff;

  static {
    // Always true, so the constructor's null checks are skipped and a null provider is stored as
    // given.
    $assertionsOff = true;
  }

  private final Provider<NavHelper> linkOpenerProvider;
  private final Provider<PostTracker> postTrackerProvider;
  private final Provider<SubscriptionStatusManager> subscriptionManagerProvider;

  public WallPostActionsInjector(Provider<NavHelper> linkOpenerProvider, Provider<PostTracker> postTrackerProvider, Provider<SubscriptionStatusManager> subscriptionManagerProvider) {  if (!$assertionsOff && linkOpenerProvider == null) {
      throw new AssertionError();
    }
    this.linkOpenerProvider = linkOpenerProvider;  if (!$assertionsOff && postTrackerProvider == null) {
      throw new AssertionError();
    }
    this.postTrackerProvider = postTrackerProvider;  if (!$assertionsOff && subscriptionManagerProvider == null) {
      throw new AssertionError();
    }
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public void injectMembers(WallPostActions instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes exactly one get() call per injection.
    instance.linkOpener = linkOpenerProvider.get();
    instance.postTracker = postTrackerProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
  }

  public static MembersInjector<WallPostActions> create(Provider<NavHelper> linkOpenerProvider, Provider<PostTracker> postTrackerProvider, Provider<SubscriptionStatusManager> subscriptionManagerProvider) {    return new WallPostActionsInjector(linkOpenerProvider, postTrackerProvider, subscriptionManagerProvider);
  }

}
