/*
 * Supplies VideoUrlService objects; get() builds one and fills its fields through the stored
 * members injector before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class VideoUrlService_Factory implements Factory<VideoUrlService> {
  private final MembersInjector<VideoUrlService> membersInjector;

  public VideoUrlService_Factory(MembersInjector<VideoUrlService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public VideoUrlService get() {
    VideoUrlService instance = new VideoUrlService();
    // The constructor cannot use injected fields because they are set only here; an injector
    // failure means get() returns nothing.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoUrlService> create(MembersInjector<VideoUrlService> membersInjector) {
    return new VideoUrlService_Factory(membersInjector);
  }
}
