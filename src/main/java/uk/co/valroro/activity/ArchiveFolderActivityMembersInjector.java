/*
 * Fills the injectable fields of an ArchiveFolderActivity. The base injector first sets the fields
 * inherited from DiscipleBaseActivity, then a UiSectionManager taken from its provider is stored
 * in the activity's own field. The static create method only wraps the constructor.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.helpers.navmenu.UiSectionManager;

public final class ArchiveFolderActivityMembersInjector implements MembersInjector<ArchiveFolderActivity> {
  private final MembersInjector<DiscipleBaseActivity> baseInjector;
  private final Provider<UiSectionManager> uiSectionManagerProvider;

  public ArchiveFolderActivityMembersInjector(
      MembersInjector<DiscipleBaseActivity> baseInjector,
      Provider<UiSectionManager> uiSectionManagerProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert uiSectionManagerProvider != null;
    this.uiSectionManagerProvider = uiSectionManagerProvider;
  }

  @Override
  public void injectMembers(ArchiveFolderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the subclass field, so base state is in place before
    // the section manager is assigned.
    baseInjector.injectMembers(instance);
    // A fresh get() is made on each injection, so whether instances are shared depends on the
    // provider's scoping.
    instance.uiSectionManager = uiSectionManagerProvider.get();
  }

  public static MembersInjector<ArchiveFolderActivity> create(
      MembersInjector<DiscipleBaseActivity> baseInjector,
      Provider<UiSectionManager> uiSectionManagerProvider) {
    return new ArchiveFolderActivityMembersInjector(baseInjector, uiSectionManagerProvider);
  }
}
