/*
 * Dagger members injector for AvatarUploadThread. injectMembers first runs the injector for its
 * Thread superclass, then sets the api field from the provider, so inherited members are filled
 * before the subclass's own.
 */
package uk.co.valroro.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;

public final class AvatarUploadThreadMembersInjector implements MembersInjector<AvatarUploadThread> {
  private final MembersInjector<Thread> threadInjector;
  private final Provider<DiscipleApi> apiProvider;

  public AvatarUploadThreadMembersInjector(MembersInjector<Thread> threadInjector, Provider<DiscipleApi> apiProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is accepted
    // here and fails with a NullPointerException on the first injectMembers call.
    assert threadInjector != null;
    this.threadInjector = threadInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(AvatarUploadThread instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    threadInjector.injectMembers(instance);
    // get() runs once per injection, so the provider's scope decides whether threads share one
    // DiscipleApi; api is package-private, so this injector must stay in the same package.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<AvatarUploadThread> create(MembersInjector<Thread> threadInjector, Provider<DiscipleApi> apiProvider) {
    return new AvatarUploadThreadMembersInjector(threadInjector, apiProvider);
  }
}
