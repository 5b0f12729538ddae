/*
 * Fills a MusicAlbumsFragment's musicAlbumsService and sessionHelper2 fields after the
 * PagedListFragment<ArchiveItem> injector fills inherited ones. injectMembers casts its argument
 * and delegates to injectFields, and create builds the injector.
 */
package uk.co.valroro.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;

import uk.co.valroro.api.service.MusicAlbumsService;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.model.ArchiveItem;

public final class MusicAlbumsFragmentMembersInjector
    implements MembersInjector {
  /**
   * Always true, so the constructor's null checks never throw.
   */
  private static final boolean assertionsOff;
  /**
   * Typed on the generic base with ArchiveItem, matching what MusicAlbumsFragment extends.
   */
  private final MembersInjector<PagedListFragment<ArchiveItem>> supertypeInjector;
  private final Provider<MusicAlbumsService> musicAlbumsServiceProvider;
  private final Provider<NavHelper> sessionHelperProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((MusicAlbumsFragment) o);
  }

  public MusicAlbumsFragmentMembersInjector(
      MembersInjector<PagedListFragment<ArchiveItem>> supertypeInjector,
      Provider<MusicAlbumsService> musicAlbumsServiceProvider,
      Provider<NavHelper> sessionHelperProvider) {
    if (!assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!assertionsOff && musicAlbumsServiceProvider == null) {
      throw new AssertionError();
    }
    this.musicAlbumsServiceProvider = musicAlbumsServiceProvider;
    if (!assertionsOff && sessionHelperProvider == null) {
      throw new AssertionError();
    }
    this.sessionHelperProvider = sessionHelperProvider;
  }

  public void injectFields(MusicAlbumsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // musicAlbumsService has to be set before the fragment's onViewCreated calls isolate on it,
    // and the injection in onCreate does that.
    instance.musicAlbumsService = musicAlbumsServiceProvider.get();
    // sessionHelperProvider fills sessionHelper2; deeplinkLauncher is not injected here, since the
    // fragment builds its own on each tap.
    instance.sessionHelper2 = sessionHelperProvider.get();
  }

  public static MembersInjector<MusicAlbumsFragment> create(
      MembersInjector<PagedListFragment<ArchiveItem>> supertypeInjector,
      Provider<MusicAlbumsService> musicAlbumsServiceProvider,
      Provider<NavHelper> sessionHelperProvider) {
    return new MusicAlbumsFragmentMembersInjector(
    supertypeInjector, musicAlbumsServiceProvider, sessionHelperProvider);
  }
}
