/*
 * Fills a TermsPolicyFragment after a BaseWebFragment injector has run. It stores a legal
 * documents service, an instant-update user account service and a network checker. All three are
 * fetched from providers on each injection, in the order they are assigned.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.LegalDocumentsService;
import uk.co.valroro.api.service.UserAccountServiceInstantUpdate;
import uk.co.valroro.network.NetworkChecker;

public final class TermsAcceptanceInjector implements MembersInjector<TermsPolicyFragment> {
  private final MembersInjector<BaseWebFragment> parentInjector;
  private final Provider<LegalDocumentsService> legalDocumentsService;
  private final Provider<UserAccountServiceInstantUpdate> userAccountServiceInstantUpdate;
  /**
   * Despite its name, this field holds the provider of a NetworkChecker, which ends up in the
   * fragment's network field.
   */
  private final Provider<NetworkChecker> termsPolicyProvider;

  public TermsAcceptanceInjector(
      MembersInjector<BaseWebFragment> parentInjector,
      Provider<LegalDocumentsService> legalDocumentsService,
      Provider<UserAccountServiceInstantUpdate> userAccountServiceInstantUpdate,
      Provider<NetworkChecker> termsPolicyProvider) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert legalDocumentsService != null;
    this.legalDocumentsService = legalDocumentsService;
    assert userAccountServiceInstantUpdate != null;
    this.userAccountServiceInstantUpdate = userAccountServiceInstantUpdate;
    assert termsPolicyProvider != null;
    this.termsPolicyProvider = termsPolicyProvider;
  }

  @Override
  public void injectMembers(TermsPolicyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // AuthenticationTokenInjector is one BaseWebFragment injector. With it as the parent, a
    // BaseSectionFragment injector runs first and a token provider is stored next, so the fields
    // are filled from the top class down.
    parentInjector.injectMembers(instance);
    instance.legalDocumentsService = legalDocumentsService.get();
    // The userAccountService field receives a UserAccountServiceInstantUpdate, not the plain
    // UserAccountService used at registration.
    instance.userAccountService = userAccountServiceInstantUpdate.get();
    instance.network = termsPolicyProvider.get();
  }

  public static MembersInjector<TermsPolicyFragment> create(
      MembersInjector<BaseWebFragment> parentInjector,
      Provider<LegalDocumentsService> legalDocumentsService,
      Provider<UserAccountServiceInstantUpdate> userAccountServiceInstantUpdate,
      Provider<NetworkChecker> termsPolicyProvider) {  
    // Keeps the constructor's argument order. Each provider has a distinct type argument, so a
    // mix-up does not compile.
    return new TermsAcceptanceInjector(
        parentInjector, 
        legalDocumentsService, 
        userAccountServiceInstantUpdate, 
        termsPolicyProvider);
  }

}
