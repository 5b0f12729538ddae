/*
 * Dagger factory for NotificationCountStore. Every get builds a new instance with the no-argument
 * constructor and runs the given members injector on it before returning, so no instance is cached
 * or reused.
 */
package uk.co.valroro.deeplink;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DeepLinkHandlerProvider implements Factory<NotificationCountStore> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final MembersInjector<NotificationCountStore> injector;

  public DeepLinkHandlerProvider(MembersInjector<NotificationCountStore> injector) {  if (!$assertionsOff && injector == null) {
      throw new AssertionError();
    }
    this.injector = injector;
  }

  @Override
  public NotificationCountStore get() {    return newInstance();
  }

  public static Factory<NotificationCountStore> create(MembersInjector<NotificationCountStore> injector) {    return new DeepLinkHandlerProvider(injector);
  }

    public NotificationCountStore newInstance() {
    NotificationCountStore instance = new NotificationCountStore();
    // Injection happens before the return, so callers receive the object with its fields already
    // filled.
    injector.injectMembers(instance);
    return instance;
  }

}
