/*
 * Injects an ArchiveSearchFragment: its BaseArchiveItemsFragment fields through the wrapped base
 * injector, then its single searchService field from a provider queried on each call.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.service.ArchiveSearchService;

public final class ArchiveSearchFragmentMembersInjector implements MembersInjector<ArchiveSearchFragment> {
  private final MembersInjector<BaseArchiveItemsFragment> baseInjector;
  private final Provider<ArchiveSearchService> searchService;

  public ArchiveSearchFragmentMembersInjector(MembersInjector<BaseArchiveItemsFragment> baseInjector, Provider<ArchiveSearchService> searchServiceProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert searchServiceProvider != null;
    this.searchService = searchServiceProvider;
  }

  @Override
  public void injectMembers(ArchiveSearchFragment instance) {
    // A null fragment is rejected before either the base injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each call asks the provider again, so two fragments get the same service instance only if
    // the provider is bound to return one.
    instance.searchService = searchService.get();
  }

  public static MembersInjector<ArchiveSearchFragment> create(MembersInjector<BaseArchiveItemsFragment> baseInjector, Provider<ArchiveSearchService> searchServiceProvider) {  
      return new ArchiveSearchFragmentMembersInjector(baseInjector, searchServiceProvider);
  }
}
