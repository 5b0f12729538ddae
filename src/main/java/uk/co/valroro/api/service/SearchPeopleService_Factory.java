/*
 * Supplies SearchPeopleService objects to the dependency graph; get() builds one and passes it
 * through the members injector held since construction, so its fields are set before anyone
 * receives it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class SearchPeopleService_Factory implements Factory<SearchPeopleService> {
  private final MembersInjector<SearchPeopleService> membersInjector;

  public SearchPeopleService_Factory(MembersInjector<SearchPeopleService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchPeopleService get() {
    SearchPeopleService instance = new SearchPeopleService();
    // Injection happens after the constructor returns, so the constructor cannot use injected
    // fields; if the injector throws, get() returns nothing.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchPeopleService> create(MembersInjector<SearchPeopleService> membersInjector) {
    return new SearchPeopleService_Factory(membersInjector);
  }
}
