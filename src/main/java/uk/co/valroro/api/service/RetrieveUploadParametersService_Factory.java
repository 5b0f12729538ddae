/*
 * Hands out RetrieveUploadParametersService objects through the Factory interface: get creates one
 * with new, passes it through the stored members injector, and returns it only once that call
 * completes.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class RetrieveUploadParametersService_Factory implements Factory<RetrieveUploadParametersService> {
  private final MembersInjector<RetrieveUploadParametersService> membersInjector;

  public RetrieveUploadParametersService_Factory(MembersInjector<RetrieveUploadParametersService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RetrieveUploadParametersService get() {
    RetrieveUploadParametersService instance = new RetrieveUploadParametersService();
    // An exception thrown during injection reaches the caller of get, and no instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RetrieveUploadParametersService> create(MembersInjector<RetrieveUploadParametersService> membersInjector) {
    return new RetrieveUploadParametersService_Factory(membersInjector);
  }
}
