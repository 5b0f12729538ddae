/*
 * Builds UserAccountServiceInstantUpdate objects for injection. Each get call creates a new
 * instance with the protected constructor and then passes it to the members injector given to
 * create.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserAccountServiceInstantUpdate_Factory implements Factory<UserAccountServiceInstantUpdate> {
  private final MembersInjector<UserAccountServiceInstantUpdate> userAccountServiceInstantUpdateMembersInjector;

  public UserAccountServiceInstantUpdate_Factory(MembersInjector<UserAccountServiceInstantUpdate> userAccountServiceInstantUpdateMembersInjector) {  
    this.userAccountServiceInstantUpdateMembersInjector = userAccountServiceInstantUpdateMembersInjector;
  }

  @Override
  public UserAccountServiceInstantUpdate get() {    
    // A new object on every call, so callers never share one service instance through this
    // factory.
    UserAccountServiceInstantUpdate instance = new UserAccountServiceInstantUpdate();
    // Fields are filled before the instance is handed out, so the caller receives it ready for
    // doWork.
    userAccountServiceInstantUpdateMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserAccountServiceInstantUpdate> create(MembersInjector<UserAccountServiceInstantUpdate> userAccountServiceInstantUpdateMembersInjector) {  
    return new UserAccountServiceInstantUpdate_Factory(userAccountServiceInstantUpdateMembersInjector);
  }
}
