/*
 * Fills a ConversationService: the BaseService<Conversation, Long> part goes first through the
 * supertype injector, then the DiscipleApi from the provider is written into discipleApi. The same
 * pair of collaborators serves every instance passed in.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Conversation;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class ConversationService_MembersInjector implements MembersInjector<ConversationService> {
  private final MembersInjector<BaseService<Conversation, Long>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ConversationService_MembersInjector(MembersInjector<BaseService<Conversation, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ConversationService instance) {
    // Rejects null at once, so neither step runs on a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Written last and directly, which needs the field to stay non-private in this package; doWork
    // relies on it being set.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<ConversationService> create(MembersInjector<BaseService<Conversation, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new ConversationService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
