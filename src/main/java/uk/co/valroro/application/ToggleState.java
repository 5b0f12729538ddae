/*
 * Holds an on/off flag and pushes itself to the inherited subject on every setEnabled call,
 * changed or not.
 */
package uk.co.valroro.application;

import uk.co.valroro.rx.ObservableBase;

public class ToggleState extends ObservableBase<ToggleState> {
  private boolean enabled;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    subject.onNext(this);
  }
}
