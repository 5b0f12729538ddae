/*
 * Fills a StickersService: the supertype injector sets what BaseService<StickerPackList, Void>
 * declares, then stickersApi is taken from its provider. StickersService's own constructor asks
 * the application component to inject it, so the service needs that component to be ready when it
 * is created with new.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.StickersApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.StickerPackList;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class StickersService_MembersInjector implements MembersInjector<StickersService> {
  private final MembersInjector<BaseService<StickerPackList, Void>> supertypeInjector;
  private final Provider<StickersApi> stickersApiProvider;

  public StickersService_MembersInjector(MembersInjector<BaseService<StickerPackList, Void>> supertypeInjector, Provider<StickersApi> stickersApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.stickersApiProvider = stickersApiProvider;
  }

  @Override
  public void injectMembers(StickersService instance) {
    // A null target is rejected before any collaborator is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is filled before stickersApi, so the inherited state is complete first.
    supertypeInjector.injectMembers(instance);
    // doWork reads this field, so it must be set before any request runs.
    instance.stickersApi = stickersApiProvider.get();
  }

  public static MembersInjector<StickersService> create(MembersInjector<BaseService<StickerPackList, Void>> supertypeInjector, Provider<StickersApi> stickersApiProvider) {
    return new StickersService_MembersInjector(supertypeInjector, stickersApiProvider);
  }
}
