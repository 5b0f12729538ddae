/*
 * Fills the four archive service fields of an ArchiveContentFragment from providers, after first
 * delegating to an injector for the BaseArchiveItemsFragment fields it inherits. The providers are
 * captured once at construction, but a value is fetched from each one on every injectMembers call,
 * so whether fragments share a service instance depends on how each provider is bound. The static
 * create method builds the same object as the constructor.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.service.ArchiveAllContentService;
import uk.co.valroro.api.service.ArchiveFolderService;
import uk.co.valroro.api.service.ArchiveItemsService;
import uk.co.valroro.api.service.ArchiveSearchService;

public final class ArchiveContentFragmentMembersInjector implements MembersInjector<ArchiveContentFragment> {
  private final MembersInjector<BaseArchiveItemsFragment> baseInjector;
  private final Provider<ArchiveFolderService> folderService;
  private final Provider<ArchiveItemsService> itemsService;
  private final Provider<ArchiveAllContentService> allContentService;
  private final Provider<ArchiveSearchService> searchService;

  public ArchiveContentFragmentMembersInjector(MembersInjector<BaseArchiveItemsFragment> baseInjector, Provider<ArchiveFolderService> folderServiceProvider, Provider<ArchiveItemsService> itemsServiceProvider, Provider<ArchiveAllContentService> allContentServiceProvider, Provider<ArchiveSearchService> searchServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and surfaces as a NullPointerException at the first injectMembers call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert folderServiceProvider != null;
    this.folderService = folderServiceProvider;
    assert itemsServiceProvider != null;
    this.itemsService = itemsServiceProvider;
    assert allContentServiceProvider != null;
    this.allContentService = allContentServiceProvider;
    assert searchServiceProvider != null;
    this.searchService = searchServiceProvider;
  }

  @Override
  public void injectMembers(ArchiveContentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, so the base-level setup is in place before this class's
    // own four services are assigned.
    baseInjector.injectMembers(instance);
    instance.folderService = folderService.get();
    instance.itemsService = itemsService.get();
    instance.allContentService = allContentService.get();
    instance.searchService = searchService.get();
  }

  public static MembersInjector<ArchiveContentFragment> create(MembersInjector<BaseArchiveItemsFragment> baseInjector, Provider<ArchiveFolderService> folderServiceProvider, Provider<ArchiveItemsService> itemsServiceProvider, Provider<ArchiveAllContentService> allContentServiceProvider, Provider<ArchiveSearchService> searchServiceProvider) {  
      return new ArchiveContentFragmentMembersInjector(baseInjector, folderServiceProvider, itemsServiceProvider, allContentServiceProvider, searchServiceProvider);
  }
}
