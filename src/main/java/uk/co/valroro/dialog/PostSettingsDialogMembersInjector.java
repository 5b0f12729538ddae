/*
 * Fills the sectionManager field of a PostSettingsDialogFragment. The parent injector, typed for
 * the framework android.app.DialogFragment, runs first, and the field is then read from its
 * provider. The static create method forwards both arguments to the constructor.
 */
package uk.co.valroro.dialog;

import android.app.DialogFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.helpers.navmenu.UiSectionManager;

public final class PostSettingsDialogMembersInjector
    implements MembersInjector<PostSettingsDialogFragment> {
  private final MembersInjector<DialogFragment> parentInjector;
  private final Provider<UiSectionManager> sectionManagerProvider;

  public PostSettingsDialogMembersInjector(
      MembersInjector<DialogFragment> parentInjector,
      Provider<UiSectionManager> sectionManagerProvider) {
    // These checks only run when Java assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert sectionManagerProvider != null;
    this.sectionManagerProvider = sectionManagerProvider;
  }

  @Override
  public void injectMembers(PostSettingsDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before sectionManager. A null instance is rejected above
    // with a fixed message.
    parentInjector.injectMembers(instance);
    instance.sectionManager = sectionManagerProvider.get();
  }

  public static MembersInjector<PostSettingsDialogFragment> create(
      MembersInjector<DialogFragment> parentInjector,
      Provider<UiSectionManager> sectionManagerProvider) {
    return new PostSettingsDialogMembersInjector(parentInjector, sectionManagerProvider);
  }
}
