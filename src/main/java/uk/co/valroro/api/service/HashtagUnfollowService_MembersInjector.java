/*
 * Completes a HashtagUnfollowService whose base is an UncachedService that takes a String and
 * yields a Retrofit Response. The base injector fills the inherited fields, then discipleApi is
 * set from its provider. create builds the injector from those two collaborators.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import retrofit.client.Response;

import uk.co.valroro.api.DiscipleApi;

public final class HashtagUnfollowService_MembersInjector implements MembersInjector<HashtagUnfollowService> {
  private final MembersInjector<UncachedService<Response, String>> supertypeInjector;
  private final javax.inject.Provider<DiscipleApi> discipleApiProvider;

  public HashtagUnfollowService_MembersInjector(
      MembersInjector<UncachedService<Response, String>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(HashtagUnfollowService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Comes before the field assignment below, so injection follows the base-then-subclass order.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<HashtagUnfollowService> create(
      MembersInjector<UncachedService<Response, String>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider) {
    return new HashtagUnfollowService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
