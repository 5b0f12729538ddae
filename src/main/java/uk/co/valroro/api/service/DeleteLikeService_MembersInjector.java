/*
 * Fills the injectable fields of a DeleteLikeService. The supertype injector first populates what
 * UncachedService declares, then the DiscipleApi provider supplies the subclass's own field. The
 * static create method only wraps these two collaborators in a new injector.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LikeParams;

public final class DeleteLikeService_MembersInjector implements MembersInjector<DeleteLikeService> {
  private final MembersInjector<UncachedService<Void, LikeParams>> supertypeInjector;
  private final javax.inject.Provider<DiscipleApi> discipleApiProvider;

  public DeleteLikeService_MembersInjector(
      MembersInjector<UncachedService<Void, LikeParams>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(DeleteLikeService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first so the UncachedService part of the instance is populated before this class writes
    // its own field.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<DeleteLikeService> create(
      MembersInjector<UncachedService<Void, LikeParams>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider) {
    return new DeleteLikeService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
