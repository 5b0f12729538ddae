/*
 * Supplies UpdateNotificationBlocksService objects to the graph. get() builds one with new, fills
 * its fields through the stored members injector, then returns it; create() is a static shortcut
 * to the constructor.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class UpdateNotificationBlocksService_Factory implements Factory<UpdateNotificationBlocksService> {
  private final MembersInjector<UpdateNotificationBlocksService> membersInjector;

  public UpdateNotificationBlocksService_Factory(MembersInjector<UpdateNotificationBlocksService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UpdateNotificationBlocksService get() {
    UpdateNotificationBlocksService instance = new UpdateNotificationBlocksService();
    // Fields are set only after construction, so the constructor cannot depend on them; an
    // exception from the injector means no instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UpdateNotificationBlocksService> create(MembersInjector<UpdateNotificationBlocksService> membersInjector) {
    return new UpdateNotificationBlocksService_Factory(membersInjector);
  }
}
