/*
 * Injects a TrackPlayAccountingTaskService. It first applies the given Service-level injector to
 * the instance and then sets the service's taskQueue from the queue provider. The service relies
 * on taskQueue being non-null once onCreate has run this injection.
 */
package uk.co.valroro.queue;

import android.app.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackPlayServiceMembersInjector implements MembersInjector<TrackPlayAccountingTaskService> {
  private final MembersInjector<Service> serviceMembersInjector;
  private final Provider<TrackPlayQueue> queueProvider;

  public TrackPlayServiceMembersInjector(MembersInjector<Service> serviceMembersInjector, Provider<TrackPlayQueue> queueProvider) {
    // These asserts check the providers only when assertions are enabled.
    assert serviceMembersInjector != null;
    this.serviceMembersInjector = serviceMembersInjector;
    assert queueProvider != null;
    this.queueProvider = queueProvider;
  }

  @Override
  public void injectMembers(TrackPlayAccountingTaskService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection of the Service-level members runs before the service's own field is set.
    serviceMembersInjector.injectMembers(instance);
    instance.taskQueue = queueProvider.get();
  }

  public static MembersInjector<TrackPlayAccountingTaskService> create(MembersInjector<Service> serviceMembersInjector, Provider<TrackPlayQueue> queueProvider) {
      return new TrackPlayServiceMembersInjector(serviceMembersInjector, queueProvider);
  }
}
