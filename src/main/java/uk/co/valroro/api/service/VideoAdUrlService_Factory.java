/*
 * Supplies VideoAdUrlService objects; get() builds one and fills discipleApi through the stored
 * members injector before handing it out.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class VideoAdUrlService_Factory implements Factory<VideoAdUrlService> {
  private final MembersInjector<VideoAdUrlService> membersInjector;

  public VideoAdUrlService_Factory(MembersInjector<VideoAdUrlService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public VideoAdUrlService get() {
    VideoAdUrlService instance = new VideoAdUrlService();
    // Fields are set only after construction; an exception here leaves get() without a result.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoAdUrlService> create(MembersInjector<VideoAdUrlService> membersInjector) {
    return new VideoAdUrlService_Factory(membersInjector);
  }
}
