/*
 * Fills a VideoUrlService with three collaborators. The supertype injector first sets what
 * BaseService<String, Long> declares, then discipleApi and okHttpClient come from their providers.
 * Unlike the uncached services, this one extends BaseService directly, so the base class's caching
 * applies. The constructor and create() only store the three references.
 */
package uk.co.valroro.api.service;

import com.squareup.okhttp.OkHttpClient;
import dagger.MembersInjector;
import javax.inject.Provider;
import retrofit.RetrofitError;
import retrofit.client.Header;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class VideoUrlService_MembersInjector implements MembersInjector<VideoUrlService> {
  private final MembersInjector<BaseService<String, Long>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public VideoUrlService_MembersInjector(MembersInjector<BaseService<String, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public void injectMembers(VideoUrlService instance) {
    // A null target fails here, before any collaborator is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are set first, and then the two subclass fields are written in turn.
    supertypeInjector.injectMembers(instance);
    // Each provider is asked on every injection, so whether instances share one DiscipleApi or
    // client depends on the bindings.
    instance.discipleApi = discipleApiProvider.get();
    // The client that the API calls go through, whose redirect following doWork switches off.
    instance.okHttpClient = okHttpClientProvider.get();
  }

  public static MembersInjector<VideoUrlService> create(MembersInjector<BaseService<String, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new VideoUrlService_MembersInjector(supertypeInjector, discipleApiProvider, okHttpClientProvider);
  }
}
