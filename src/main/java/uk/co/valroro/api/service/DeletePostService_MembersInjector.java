/*
 * Populates a DeletePostService after it is built. The BaseService-level injector runs first, then
 * a DiscipleApi from the provider is written into the protected discipleApi field that doWork
 * calls. The static create method is the factory that pairs the two collaborators.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.DeletePostCommentResponse;
import uk.co.valroro.params.DeletePostParams;

public final class DeletePostService_MembersInjector implements MembersInjector<DeletePostService> {
  private final MembersInjector<BaseService<DeletePostCommentResponse, DeletePostParams>> supertypeInjector;
  private final javax.inject.Provider<DiscipleApi> discipleApiProvider;

  public DeletePostService_MembersInjector(
      MembersInjector<BaseService<DeletePostCommentResponse, DeletePostParams>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(DeletePostService instance) {
    // A null instance is rejected here with a NullPointerException, before either the supertype
    // injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<DeletePostService> create(
      MembersInjector<BaseService<DeletePostCommentResponse, DeletePostParams>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider) {
    return new DeletePostService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
