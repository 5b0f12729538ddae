/*
 * Fills a ReportCommentService in place: the BaseService part goes to an injector typed on
 * BaseService<ReportWrapper, ReportRequest>, then the API client is taken from its provider and
 * written into discipleApi.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ReportRequest;
import uk.co.valroro.api.response.ReportWrapper;
import uk.co.valroro.logging.Logger2;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class ReportCommentService_MembersInjector implements MembersInjector<ReportCommentService> {
  /**
   * Passing a ReportCommentService to this injector compiles only because the service is a subtype
   * of this exact parameterised BaseService.
   */
  private final MembersInjector<BaseService<ReportWrapper, ReportRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ReportCommentService_MembersInjector(MembersInjector<BaseService<ReportWrapper, ReportRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ReportCommentService instance) {
    if (instance == null) {
      // Null is refused before the supertype injector runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The direct write needs discipleApi to stay non-private.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<ReportCommentService> create(MembersInjector<BaseService<ReportWrapper, ReportRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    // Static form of the constructor.
    return new ReportCommentService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
