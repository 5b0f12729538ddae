/*
 * Fills the dependency fields of an UpdateUserAccountService that already exists. The supertype
 * injector and a single DiscipleApi provider are passed in once, through create or the
 * constructor. Each injectMembers call first lets the supertype injector fill the inherited fields
 * and then assigns a DiscipleApi taken from the provider.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.UpdateUserAccountRequest;
import uk.co.valroro.api.response.UserAccountResponse;

public final class UpdateUserAccountService_MembersInjector implements MembersInjector<UpdateUserAccountService> {
  private final MembersInjector<UncachedService<UserAccountResponse,UpdateUserAccountRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public UpdateUserAccountService_MembersInjector(
      MembersInjector<UncachedService<UserAccountResponse,UpdateUserAccountRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(UpdateUserAccountService instance) {
    if (instance == null) {
      // A null instance fails here with a NullPointerException, before either the injector or the
      // provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled before the one field this subclass declares.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<UpdateUserAccountService> create(
      MembersInjector<UncachedService<UserAccountResponse,UpdateUserAccountRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {  
    return new UpdateUserAccountService_MembersInjector(supertypeInjector, discipleApiProvider);
  }

}
