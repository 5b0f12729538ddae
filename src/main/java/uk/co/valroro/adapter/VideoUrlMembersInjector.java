/*
 * Fills the one injectable field of a PostElementVideoHolder. injectMembers rejects null, runs the
 * base RecyclerView.ViewHolder injector, then stores one value from the video URL service
 * provider. create forwards to the constructor.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.service.VideoUrlService;

public final class VideoUrlMembersInjector implements MembersInjector<PostElementVideoHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> baseInjector;
  private final Provider<VideoUrlService> videoUrlServiceProvider;

  public VideoUrlMembersInjector(
      MembersInjector<RecyclerView.ViewHolder> baseInjector,
      Provider<VideoUrlService> videoUrlServiceProvider) {
    // These assertions run only when enabled, so null arguments are not otherwise rejected here.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert videoUrlServiceProvider != null;
    this.videoUrlServiceProvider = videoUrlServiceProvider;
  }

  @Override
  public void injectMembers(PostElementVideoHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, then there is a fresh get() for each injected holder.
    baseInjector.injectMembers(instance);
    instance.videoUrlService = videoUrlServiceProvider.get();
  }

  public static MembersInjector<PostElementVideoHolder> create(
      MembersInjector<RecyclerView.ViewHolder> baseInjector,
      Provider<VideoUrlService> videoUrlServiceProvider) {
    return new VideoUrlMembersInjector(baseInjector, videoUrlServiceProvider);
  }
}
