/*
 * Injects a ConversationAdapter: it first applies the injector for the ModelListAdapter supertype,
 * then sets appSettings from the AppSettings provider. Construction goes through create or the
 * constructor, and both take the same two providers in the same order.
 */
package uk.co.valroro.adapter;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.application.AppSettings;
import uk.co.valroro.model.Conversation;

public final class ConversationAdapterMembersInjector
    implements MembersInjector<ConversationAdapter> {
  private final MembersInjector<ModelListAdapter<ConversationAdapter.ViewHolder, Conversation>> supertypeInjector;
  private final Provider<AppSettings> applicationProvider;

  public ConversationAdapterMembersInjector(
      MembersInjector<ModelListAdapter<ConversationAdapter.ViewHolder, Conversation>> supertypeInjector,
      Provider<AppSettings> applicationProvider) {
    // Enforced only when JVM assertions are on; otherwise a null provider fails later, at get()
    // during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(ConversationAdapter instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider field is named for the application but supplies AppSettings, which is stored in
    // appSettings.
    instance.appSettings = applicationProvider.get();
  }

  public static MembersInjector<ConversationAdapter> create(
      MembersInjector<ModelListAdapter<ConversationAdapter.ViewHolder, Conversation>> supertypeInjector,
      Provider<AppSettings> applicationProvider) {
    return new ConversationAdapterMembersInjector(supertypeInjector, applicationProvider);
  }
}
