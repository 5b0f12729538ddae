/*
 * Completes a ConversationsService in two steps: the supertype injector covers the
 * BaseService<Conversations, Void> part, then discipleApi gets the provider's current DiscipleApi.
 * The injector holds both collaborators for its whole life and keeps no per-instance state, so one
 * injector can serve many services.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Conversations;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class ConversationsService_MembersInjector implements MembersInjector<ConversationsService> {
  private final MembersInjector<BaseService<Conversations, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ConversationsService_MembersInjector(MembersInjector<BaseService<Conversations, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ConversationsService instance) {
    // A null target is refused here, before the supertype step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This is the only field this injector writes on the subclass itself.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<ConversationsService> create(MembersInjector<BaseService<Conversations, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new ConversationsService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
