/*
 * Fills an ExoPlayerVODFragment's fields. The BaseSectionFragment injector handles the inherited
 * fields, then eight providers each supply one field. Several provider names differ from their
 * target fields. appServiceProvider gives the TaplyticsTracker stored in analyticsTracker,
 * uiHelperProvider gives the NavHelper stored in preferences, and appProvider gives the Tracking
 * stored in eventTracker. The like, post, share-link and section-manager providers fill the fields
 * with matching names. The constructor and create take the providers in one fixed order, so adding
 * a dependency means changing the field list, both parameter lists and injectMembers together.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.service.CreateLikeService;
import uk.co.valroro.api.service.DeleteLikeService;
import uk.co.valroro.api.service.PostService;
import uk.co.valroro.api.service.ShareLinkService;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.UiSectionManager;

public final class ExoPlayerVODFragmentInjector implements MembersInjector<ExoPlayerVODFragment> {
  private final MembersInjector<BaseSectionFragment> membersInjector;
  private final Provider<CreateLikeService> createLikeServiceProvider;
  private final Provider<DeleteLikeService> deleteLikeServiceProvider;
  private final Provider<PostService> postServiceProvider;
  private final Provider<TaplyticsTracker> appServiceProvider;
  private final Provider<NavHelper> uiHelperProvider;
  private final Provider<ShareLinkService> shareLinkServiceProvider;
  private final Provider<Tracking> appProvider;
  private final Provider<UiSectionManager> uiSectionManagerProvider;

  /**
   * The assignments follow the parameter order. Each assert runs only when assertions are enabled;
   * otherwise a null provider is stored and fails only at its get() call in injectMembers.
   */
  public ExoPlayerVODFragmentInjector(MembersInjector<BaseSectionFragment> membersInjector, Provider<CreateLikeService> createLikeServiceProvider, Provider<DeleteLikeService> deleteLikeServiceProvider, Provider<PostService> postServiceProvider, Provider<TaplyticsTracker> appServiceProvider, Provider<NavHelper> uiHelperProvider, Provider<ShareLinkService> shareLinkServiceProvider, Provider<Tracking> appProvider, Provider<UiSectionManager> uiSectionManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert createLikeServiceProvider != null;
    this.createLikeServiceProvider = createLikeServiceProvider;
    assert deleteLikeServiceProvider != null;
    this.deleteLikeServiceProvider = deleteLikeServiceProvider;
    assert postServiceProvider != null;
    this.postServiceProvider = postServiceProvider;
    assert appServiceProvider != null;
    this.appServiceProvider = appServiceProvider;
    assert uiHelperProvider != null;
    this.uiHelperProvider = uiHelperProvider;
    assert shareLinkServiceProvider != null;
    this.shareLinkServiceProvider = shareLinkServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert uiSectionManagerProvider != null;
    this.uiSectionManagerProvider = uiSectionManagerProvider;
  }

  @Override
  public void injectMembers(ExoPlayerVODFragment instance) {

    // Null is rejected before the superclass injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first, so anything the BaseSectionFragment injector assigns is
    // already in place when the eight fields below are filled.
    membersInjector.injectMembers(instance);
    instance.createLikeService = createLikeServiceProvider.get();
    instance.deleteLikeService = deleteLikeServiceProvider.get();
    instance.postService = postServiceProvider.get();
    // TaplyticsTracker and Tracking are separate types, so analyticsTracker and eventTracker come
    // from two different providers.
    instance.analyticsTracker = appServiceProvider.get();
    instance.preferences = uiHelperProvider.get();
    instance.shareLinkService = shareLinkServiceProvider.get();
    instance.eventTracker = appProvider.get();
    instance.uiSectionManager = uiSectionManagerProvider.get();
  }

  public static MembersInjector<ExoPlayerVODFragment> create(MembersInjector<BaseSectionFragment> membersInjector, Provider<CreateLikeService> createLikeServiceProvider, Provider<DeleteLikeService> deleteLikeServiceProvider, Provider<PostService> postServiceProvider, Provider<TaplyticsTracker> appServiceProvider, Provider<NavHelper> uiHelperProvider, Provider<ShareLinkService> shareLinkServiceProvider, Provider<Tracking> appProvider, Provider<UiSectionManager> uiSectionManagerProvider) {    return new ExoPlayerVODFragmentInjector(membersInjector, createLikeServiceProvider, deleteLikeServiceProvider, postServiceProvider, appServiceProvider, uiHelperProvider, shareLinkServiceProvider, appProvider, uiSectionManagerProvider);
  }
}
