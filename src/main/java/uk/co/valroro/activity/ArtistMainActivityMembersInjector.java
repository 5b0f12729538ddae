/*
 * Fills an ArtistMainActivity's fields. injectMembers runs the BaseActivity injector first and
 * then assigns one UiSectionManager taken from its Provider.
 */
package uk.co.valroro.activity;

import uk.co.valroro.helpers.navmenu.UiSectionManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger MembersInjector for {@link ArtistMainActivity}
 */
public final class ArtistMainActivityMembersInjector implements MembersInjector<ArtistMainActivity> {

 private final MembersInjector<BaseActivity> supertypeInjector;
 private final Provider<UiSectionManager> uiSectionManagerProvider;

 public ArtistMainActivityMembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<UiSectionManager> uiSectionManagerProvider) {  
   assert supertypeInjector != null;
   this.supertypeInjector = supertypeInjector;  
   assert uiSectionManagerProvider != null;
   this.uiSectionManagerProvider = uiSectionManagerProvider;
 }

 @Override
 public void injectMembers(ArtistMainActivity instance) {
  if (instance == null) {
   throw new NullPointerException("Cannot inject members into a null reference");
  }
  // Superclass fields are injected before uiSectionManager. Each call asks the provider again, so
  // object sharing depends on the provider's scope.
  supertypeInjector.injectMembers(instance);  
  instance.uiSectionManager = uiSectionManagerProvider.get();
 }

 /**
  * Static factory that simply forwards both arguments to the constructor.
  */
 public static MembersInjector<ArtistMainActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<UiSectionManager> uiSectionManagerProvider) {  
   return new ArtistMainActivityMembersInjector(supertypeInjector, uiSectionManagerProvider);
 }
}
