/*
 * Injects a BaseWebFragment by running the BaseSectionFragment injector first and then giving the
 * fragment a token provider.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.model.AuthenticationToken;

public final class AuthenticationTokenInjector implements MembersInjector<BaseWebFragment> {
  private final MembersInjector<BaseSectionFragment> parentInjector;
  private final Provider<AuthenticationToken> authenticationToken;

  public AuthenticationTokenInjector(
      MembersInjector<BaseSectionFragment> parentInjector,
      Provider<AuthenticationToken> authenticationToken) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert authenticationToken != null;
    this.authenticationToken = authenticationToken;
  }

  @Override
  public void injectMembers(BaseWebFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Assigns the Provider itself, without calling get(), so no token is resolved here. The
    // fragment's field must be typed as a Provider, and the fragment obtains a token by calling
    // get() when it needs one.
    instance.authenticationToken = authenticationToken;
  }

  public static MembersInjector<BaseWebFragment> create(
      MembersInjector<BaseSectionFragment> parentInjector,
      Provider<AuthenticationToken> authenticationToken) {  
    return new AuthenticationTokenInjector(parentInjector, authenticationToken);
  }

}
