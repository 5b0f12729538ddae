/*
 * Creates a new ToggleState on each get() and lets the MembersInjector fill its injected members
 * before returning it, so two get() calls yield two independent toggles with separate flags.
 */
package uk.co.valroro.application;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ToggleStateProvider implements Factory<ToggleState> {
  private static final boolean $assertionsOff;

  private final MembersInjector<ToggleState> delegate;

  static {
    $assertionsOff = true;
  }

  public ToggleStateProvider(MembersInjector<ToggleState> delegate) {
    if (!$assertionsOff && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
  }

  @Override
  public ToggleState get() {
    ToggleState instance = new ToggleState();
    // Injection happens before the instance is returned, so callers never see it half-filled.
    delegate.injectMembers(instance);
    return instance;
  }

  public static Factory<ToggleState> create(MembersInjector<ToggleState> delegate) {
    return new ToggleStateProvider(delegate);
  }
}
