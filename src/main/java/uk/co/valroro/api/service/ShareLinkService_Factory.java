/*
 * Supplies ShareLinkService objects; get() builds one and fills it through the stored members
 * injector before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class ShareLinkService_Factory implements Factory<ShareLinkService> {
  private final MembersInjector<ShareLinkService> membersInjector;

  public ShareLinkService_Factory(MembersInjector<ShareLinkService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ShareLinkService get() {
    ShareLinkService instance = new ShareLinkService();
    // Fields are set only after construction, so the constructor cannot rely on them; an injector
    // failure stops get() from returning.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShareLinkService> create(MembersInjector<ShareLinkService> membersInjector) {
    return new ShareLinkService_Factory(membersInjector);
  }
}
