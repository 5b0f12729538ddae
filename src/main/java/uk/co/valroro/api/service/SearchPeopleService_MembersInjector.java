/*
 * Fills the dependency fields of a SearchPeopleService that already exists. The supertype injector
 * and the two providers are passed in once, through create or the constructor. Each injectMembers
 * call first lets the supertype injector fill the inherited fields. It then asks the providers for
 * a DiscipleApi and for the current User, which the service removes from its search results.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Participants;
import uk.co.valroro.model.User;

public final class SearchPeopleService_MembersInjector implements MembersInjector<SearchPeopleService> {
  private final MembersInjector<UncachedService<Participants,String>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<User> userProvider;

  public SearchPeopleService_MembersInjector(
      MembersInjector<UncachedService<Participants,String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<User> userProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(SearchPeopleService instance) {
    // A null instance fails here with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled before the two fields this subclass declares.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.user = userProvider.get();
  }

  public static MembersInjector<SearchPeopleService> create(
      MembersInjector<UncachedService<Participants,String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<User> userProvider) {  
    return new SearchPeopleService_MembersInjector(supertypeInjector, discipleApiProvider, userProvider);
  }

}
