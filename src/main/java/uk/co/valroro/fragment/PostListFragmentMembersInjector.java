/*
 * Fills the postsService, configuration and pnManager fields of an ImmersiveWallFragment, taking
 * one value from each provider. injectMembers casts an untyped object to ImmersiveWallFragment, so
 * passing anything else throws ClassCastException. create is the factory and takes the
 * constructor's four arguments.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.service.PostsService;
import uk.co.valroro.deeplink.pn.PnManager;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.Post;

/**
 * Fills ImmersiveWallFragment's fields, whatever the class name says. The BaseRecyclerFragment<Post>
 * fields are filled first.
 */
public final class PostListFragmentMembersInjector
    implements MembersInjector {
  /**
   * True from the static block, so the constructor accepts null providers; a null provider fails
   * only when injectFields calls get.
   */
  private static final boolean assertionsOff;
  private final MembersInjector<BaseRecyclerFragment<Post>> supertypeInjector;
  private final Provider<PostsService> postsServiceProvider;
  private final Provider<Configuration> configurationProvider;
  /**
   * Supplies the pnManager field; its value type is PnManager despite the provider name.
   */
  private final Provider<PnManager> deeplinkHandlerProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((ImmersiveWallFragment) o);
  }

  public PostListFragmentMembersInjector(
      MembersInjector<BaseRecyclerFragment<Post>> supertypeInjector,
      Provider<PostsService> postsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<PnManager> deeplinkHandlerProvider) {
    if (!assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!assertionsOff && postsServiceProvider == null) {
      throw new AssertionError();
    }
    this.postsServiceProvider = postsServiceProvider;
    if (!assertionsOff && configurationProvider == null) {
      throw new AssertionError();
    }
    this.configurationProvider = configurationProvider;
    if (!assertionsOff && deeplinkHandlerProvider == null) {
      throw new AssertionError();
    }
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
  }

  public void injectFields(ImmersiveWallFragment instance) {
    // A null instance stops here with a message before the supertype injector or any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.postsService = postsServiceProvider.get();
    instance.configuration = configurationProvider.get();
    // Each of the three values is fetched once per call, in field order; if one provider throws,
    // the earlier fields stay set and the later ones stay unset.
    instance.pnManager = deeplinkHandlerProvider.get();
  }

  public static MembersInjector<ImmersiveWallFragment> create(
      MembersInjector<BaseRecyclerFragment<Post>> supertypeInjector,
      Provider<PostsService> postsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<PnManager> deeplinkHandlerProvider) {
    return new PostListFragmentMembersInjector(
    supertypeInjector, postsServiceProvider, configurationProvider, deeplinkHandlerProvider);
  }
}
