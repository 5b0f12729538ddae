/*
 * Fills an EventViewFragment's fields. The BaseSectionFragment injector runs first, then tracking
 * is set from applicationProvider, which supplies a Tracking instance. create forwards to the
 * constructor, whose null checks run only when assertions are enabled.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.application.analytics.Tracking;

public final class EventViewFragmentInjector implements MembersInjector<EventViewFragment> {
  private final MembersInjector<BaseSectionFragment> membersInjector;
  private final Provider<Tracking> applicationProvider;

  public EventViewFragmentInjector(MembersInjector<BaseSectionFragment> membersInjector, Provider<Tracking> applicationProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(EventViewFragment instance) {

    // Null is rejected before the superclass injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.tracking = applicationProvider.get();
  }

  public static MembersInjector<EventViewFragment> create(MembersInjector<BaseSectionFragment> membersInjector, Provider<Tracking> applicationProvider) {    return new EventViewFragmentInjector(membersInjector, applicationProvider);
  }
}
