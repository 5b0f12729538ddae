/*
 * Serves a GetMailingListService from ApiModule.provideMailingListService. That method takes no
 * arguments, so the factory holds only the module.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;

import uk.co.valroro.api.service.GetMailingListService;

public final class GetMailingListServiceFactory implements Factory<GetMailingListService> {
  private final ApiModule module;

  @Override
  public GetMailingListService get() {
    return provideGetMailingListService();
  }

  /**
   * The assert acts only when assertions are enabled.
   */
  public GetMailingListServiceFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Nothing is cached: each get() calls the module anew, and a null result becomes a
   * NullPointerException.
   */
  public GetMailingListService provideGetMailingListService() {
    GetMailingListService service = module.provideMailingListService();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<GetMailingListService> create(ApiModule module) {
    return new GetMailingListServiceFactory(module);
  }
}
