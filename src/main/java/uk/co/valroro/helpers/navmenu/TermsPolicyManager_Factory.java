/*
 * A single-constant enum factory whose get builds a new TermsPolicyManager on every call.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.internal.Factory;

public enum TermsPolicyManager_Factory implements Factory<TermsPolicyManager> {
  INSTANCE;

  @Override public TermsPolicyManager get() {  
    return new TermsPolicyManager();
  }

  public static Factory<TermsPolicyManager> create() {  
    return INSTANCE;
  }
}
