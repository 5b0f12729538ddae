/*
 * Dagger members injector for MediaPlayerService. injectMembers first lets the IntentService
 * superclass injector fill inherited members, then assigns playbackManager from an
 * AnalyticsWrapper provider and settings from a ToggleState provider. Both providers are queried
 * on every call, so each injected service gets whatever instances those bindings hand out.
 */
package uk.co.valroro.service;

import android.app.IntentService;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.analytics.AnalyticsWrapper;
import uk.co.valroro.application.ToggleState;

public final class MediaPlayerServiceMembersInjector implements MembersInjector<MediaPlayerService> {
  private final MembersInjector<IntentService> serviceInjector;
  /**
   * Provides the AnalyticsWrapper that lands in the playbackManager field.
   */
  private final Provider<AnalyticsWrapper> playbackManagerProvider;
  private final Provider<ToggleState> settingsProvider;

  public MediaPlayerServiceMembersInjector(MembersInjector<IntentService> serviceInjector, Provider<AnalyticsWrapper> playbackManagerProvider, Provider<ToggleState> settingsProvider) {
    // Like the other asserts here, this check only runs when assertions are enabled; otherwise a
    // null argument surfaces later inside injectMembers.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert playbackManagerProvider != null;
    this.playbackManagerProvider = playbackManagerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(MediaPlayerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes first, matching the other injectors here that take a parent
    // MembersInjector.
    serviceInjector.injectMembers(instance);
    instance.playbackManager = playbackManagerProvider.get();
    instance.settings = settingsProvider.get();
  }

  /**
   * Static factory; arguments go to the constructor in the same order.
   */
  public static MembersInjector<MediaPlayerService> create(MembersInjector<IntentService> serviceInjector, Provider<AnalyticsWrapper> playbackManagerProvider, Provider<ToggleState> settingsProvider) {
    return new MediaPlayerServiceMembersInjector(serviceInjector, playbackManagerProvider, settingsProvider);
  }
}
