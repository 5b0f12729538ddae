/*
 * Fills a UiSectionArchive. It runs the given UiSectionFragment injector for the inherited fields,
 * then sets archiveFolderService from its stored provider.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.MembersInjector;

import uk.co.valroro.api.service.ArchiveFolderService;

public final class UiSectionArchive_MembersInjector implements MembersInjector<UiSectionArchive> {
  private final MembersInjector<UiSectionFragment> supertypeInjector;
  private final javax.inject.Provider<ArchiveFolderService> archiveFolderServiceProvider;

  public UiSectionArchive_MembersInjector(MembersInjector<UiSectionFragment> supertypeInjector, javax.inject.Provider<ArchiveFolderService> archiveFolderServiceProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.archiveFolderServiceProvider = archiveFolderServiceProvider;
  }

  /**
   * Null is rejected before anything runs. Otherwise the supertype injector always runs before the
   * archiveFolderService assignment, so inherited fields are set first.
   */
  @Override public void injectMembers(UiSectionArchive instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.archiveFolderService = archiveFolderServiceProvider.get();
  }

  /**
   * Static shortcut for the constructor.
   */
  public static MembersInjector<UiSectionArchive> create(MembersInjector<UiSectionFragment> supertypeInjector, javax.inject.Provider<ArchiveFolderService> archiveFolderServiceProvider) {  
    return new UiSectionArchive_MembersInjector(supertypeInjector, archiveFolderServiceProvider);
  }
}
