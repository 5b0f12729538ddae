/*
 * Sets a TrackPlayTask's transient api field from a provider. TrackPlayTask.send runs this before
 * every API call.
 */
package uk.co.valroro.queue;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;

public final class TrackPlayTaskMembersInjector implements MembersInjector<TrackPlayTask> {
  private final Provider<DiscipleApi> apiProvider;

  public TrackPlayTaskMembersInjector(Provider<DiscipleApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(TrackPlayTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the provider's scope decides whether tasks share
    // one client.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<TrackPlayTask> create(Provider<DiscipleApi> apiProvider) {
      return new TrackPlayTaskMembersInjector(apiProvider);
  }
}
