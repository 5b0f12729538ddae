/*
 * Sets CommentAdapter's three injected fields from Dagger providers. It runs the supertype
 * injector first, then assigns the session provider to sessionManager, the user loader and the
 * helper provider to contentLinker. The static create method is the factory that builds it from
 * the four providers.
 */
package uk.co.valroro.adapter;

import android.widget.ArrayAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.helpers.PostHelper;
import uk.co.valroro.model.Comment;
import uk.co.valroro.model.User;
import uk.co.valroro.navdrawer.SocialNavigationProvider;

public final class CommentAdapterMembersInjector implements MembersInjector<CommentAdapter> {
  private final MembersInjector<ArrayAdapter<Comment>> supertypeInjector;
  private final Provider<SocialNavigationProvider> sessionProvider;
  private final Provider<User.UserLoader> userLoaderProvider;
  private final Provider<PostHelper> helperProvider;

  public CommentAdapterMembersInjector(
      MembersInjector<ArrayAdapter<Comment>> supertypeInjector,
      Provider<SocialNavigationProvider> sessionProvider,
      Provider<User.UserLoader> userLoaderProvider,
      Provider<PostHelper> helperProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null provider surfaces
    // later as an exception in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert userLoaderProvider != null;
    this.userLoaderProvider = userLoaderProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(CommentAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass's own fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on each injection; whether that yields a shared or new instance depends on
    // the provider's binding.
    instance.sessionManager = sessionProvider.get();
    instance.userLoader = userLoaderProvider.get();
    instance.contentLinker = helperProvider.get();
  }

  public static MembersInjector<CommentAdapter> create(
      MembersInjector<ArrayAdapter<Comment>> supertypeInjector,
      Provider<SocialNavigationProvider> sessionProvider,
      Provider<User.UserLoader> userLoaderProvider,
      Provider<PostHelper> helperProvider) {
    return new CommentAdapterMembersInjector(supertypeInjector, sessionProvider, userLoaderProvider, helperProvider);
  }
}
