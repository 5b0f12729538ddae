/*
 * Keeps one parent injector and two providers from construction. Each injection resolves both
 * providers again, in the order the fields are assigned.
 */
package uk.co.valroro.fragment;

import com.trello.rxlifecycle.components.support.RxFragment;
import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.PurserApi;
import uk.co.valroro.api.service.StickersService;

/**
 * This injector targets ProfileActivity2, not a fragment. The RxFragment members are injected first, then
 * stickersService and purserApi.
 */
public final class StickersFragmentInjector implements MembersInjector<ProfileActivity2> {
  /**
   * Typed on RxFragment, so ProfileActivity2 must be an RxFragment subtype for the parent call to
   * compile.
   */
  private final MembersInjector<RxFragment> parentInjector;
  private final Provider<StickersService> stickersService;
  private final Provider<PurserApi> purserApi;

  public StickersFragmentInjector(
      MembersInjector<RxFragment> parentInjector,
      Provider<StickersService> stickersService,
      Provider<PurserApi> purserApi) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert stickersService != null;
    this.stickersService = stickersService;
    assert purserApi != null;
    this.purserApi = purserApi;
  }

  @Override
  public void injectMembers(ProfileActivity2 instance) {
    // Null is rejected before the parent injector or either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // If this get() throws, purserApi is left as it was.
    instance.stickersService = stickersService.get();
    instance.purserApi = purserApi.get();
  }

  public static MembersInjector<ProfileActivity2> create(
      MembersInjector<RxFragment> parentInjector,
      Provider<StickersService> stickersService,
      Provider<PurserApi> purserApi) {  
    // Forwards to the constructor in parameter order. The two providers have different type
    // arguments, so swapping them does not compile.
    return new StickersFragmentInjector(parentInjector, stickersService, purserApi);
  }

}
