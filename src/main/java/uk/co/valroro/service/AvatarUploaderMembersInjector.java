/*
 * Dagger members injector whose target type is AppSessionService. injectMembers sets that
 * service's api and permissionHelper fields from their providers and calls no superclass injector.
 */
package uk.co.valroro.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.helpers.PermissionHelper;

public final class AvatarUploaderMembersInjector implements MembersInjector<AppSessionService> {
  private final Provider<DiscipleApi> apiProvider;
  /**
   * Supplies the PermissionHelper instance that injectMembers writes to permissionHelper.
   */
  private final Provider<PermissionHelper> preferencesProvider;

  public AvatarUploaderMembersInjector(Provider<DiscipleApi> apiProvider, Provider<PermissionHelper> preferencesProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(AppSessionService instance) {
    // A null target is rejected before any provider is called, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.permissionHelper = preferencesProvider.get();
  }

  /**
   * Static factory mirroring the constructor; the api provider comes first, then the
   * PermissionHelper provider.
   */
  public static MembersInjector<AppSessionService> create(Provider<DiscipleApi> apiProvider, Provider<PermissionHelper> preferencesProvider) {
    return new AvatarUploaderMembersInjector(apiProvider, preferencesProvider);
  }
}
