/*
 * Fills the fields of a ShareLinkService: the supertype injector first sets what
 * BaseService<PostShareLinkResponse, ShareLinkRequest> declares, then discipleApi is taken from
 * its provider. The constructor and create() only store the collaborators.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ShareLinkRequest;
import uk.co.valroro.api.response.PostShareLinkResponse;
import uk.co.valroro.logging.Logger2;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class ShareLinkService_MembersInjector implements MembersInjector<ShareLinkService> {
  private final MembersInjector<BaseService<PostShareLinkResponse, ShareLinkRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ShareLinkService_MembersInjector(MembersInjector<BaseService<PostShareLinkResponse, ShareLinkRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ShareLinkService instance) {
    // A null target is rejected before any field work starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is filled first, so its fields are in place before discipleApi is set.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so the binding decides whether instances share one
    // DiscipleApi.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<ShareLinkService> create(MembersInjector<BaseService<PostShareLinkResponse, ShareLinkRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new ShareLinkService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
