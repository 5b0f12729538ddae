/*
 * Injects a DeleteCommentService in two steps: the supertype injector fills the BaseService
 * fields, then the API client is taken from its provider.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.client.Response;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.params.DeletePostParams;

public final class DeleteCommentService_MembersInjector implements MembersInjector<DeleteCommentService> {
  private final MembersInjector<BaseService<Response, DeletePostParams>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public DeleteCommentService_MembersInjector(
      MembersInjector<BaseService<Response, DeletePostParams>> supertypeInjector,
      Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(DeleteCommentService instance) {
    // A null instance is rejected before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited dependencies are set first; the subclass's own field follows.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  /**
   * Static factory that builds the same injector as the public constructor, with the BaseService
   * type arguments fixed as Response and DeletePostParams.
   */
  public static MembersInjector<DeleteCommentService> create(
      MembersInjector<BaseService<Response, DeletePostParams>> supertypeInjector,
      Provider<DiscipleApi> discipleApiProvider) {
      return new DeleteCommentService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
