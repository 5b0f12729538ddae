/*
 * Fills the dependency fields of a GcmReceiverNew. It first runs the injector for the
 * BroadcastReceiver supertype, then sets five fields, each from its own provider. The provider
 * names differ from the fields they feed, so the assignments in injectMembers are the reliable map
 * between them. Providers are fixed at construction and each is read once per injection.
 */
package uk.co.valroro.deeplink.pn;

import android.content.BroadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.application.AppSettings;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.network.ConnectivityMonitor;
import uk.co.valroro.notifications.ErrorHandler;

public final class GcmReceiverInjector implements MembersInjector<GcmReceiverNew> {
  private static final boolean $assertionsOff;

  static {
    // Fixed to true, so none of the constructor's null checks runs.
    $assertionsOff = true;
  }

  private final MembersInjector<BroadcastReceiver> receiverInjector;
  private final Provider<AppSettings> appProvider;
  private final Provider<ErrorHandler> eventBusProvider;
  private final Provider<ConnectivityMonitor> trackerProvider;
  private final Provider<SocialNavigationProvider> notifierProvider;
  private final Provider<PushNotificationHandler> activityProvider;

  public GcmReceiverInjector(MembersInjector<BroadcastReceiver> receiverInjector, Provider<AppSettings> appProvider, Provider<ErrorHandler> eventBusProvider, Provider<ConnectivityMonitor> trackerProvider, Provider<SocialNavigationProvider> notifierProvider, Provider<PushNotificationHandler> activityProvider) {  if (!$assertionsOff && receiverInjector == null) {
      throw new AssertionError();
    }
    this.receiverInjector = receiverInjector;  if (!$assertionsOff && appProvider == null) {
      throw new AssertionError();
    }
    this.appProvider = appProvider;  if (!$assertionsOff && eventBusProvider == null) {
      throw new AssertionError();
    }
    this.eventBusProvider = eventBusProvider;  if (!$assertionsOff && trackerProvider == null) {
      throw new AssertionError();
    }
    this.trackerProvider = trackerProvider;  if (!$assertionsOff && notifierProvider == null) {
      throw new AssertionError();
    }
    this.notifierProvider = notifierProvider;  if (!$assertionsOff && activityProvider == null) {
      throw new AssertionError();
    }
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(GcmReceiverNew instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before the receiver's own five.
    receiverInjector.injectMembers(instance);
    // appSettings comes from appProvider, errorHandler from eventBusProvider, connectivityMonitor
    // from trackerProvider, socialNavigationProvider from notifierProvider, and activity, a
    // PushNotificationHandler, from activityProvider.
    instance.appSettings = appProvider.get();
    instance.errorHandler = eventBusProvider.get();
    instance.connectivityMonitor = trackerProvider.get();
    instance.socialNavigationProvider = notifierProvider.get();
    instance.activity = activityProvider.get();
  }

  /**
   * Static factory that passes the six arguments through unchanged and in the same order.
   */
  public static MembersInjector<GcmReceiverNew> create(MembersInjector<BroadcastReceiver> receiverInjector, Provider<AppSettings> appProvider, Provider<ErrorHandler> eventBusProvider, Provider<ConnectivityMonitor> trackerProvider, Provider<SocialNavigationProvider> notifierProvider, Provider<PushNotificationHandler> activityProvider) {    return new GcmReceiverInjector(receiverInjector, appProvider, eventBusProvider, trackerProvider, notifierProvider, activityProvider);
  }

}
