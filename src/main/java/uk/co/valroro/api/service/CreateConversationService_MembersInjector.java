/*
 * Fills a CreateConversationService: the supertype injector first handles the
 * UncachedService<Conversation, CreateConversationRequest> part, then the DiscipleApi provider
 * supplies discipleApi, the field doWork calls. Both collaborators are fixed at construction and
 * shared by every call to injectMembers.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreateConversationRequest;
import uk.co.valroro.model.Conversation;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class CreateConversationService_MembersInjector implements MembersInjector<CreateConversationService> {
  private final MembersInjector<UncachedService<Conversation, CreateConversationRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public CreateConversationService_MembersInjector(MembersInjector<UncachedService<Conversation, CreateConversationRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(CreateConversationService instance) {
    // Fails fast on null so the supertype injector is never handed a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A plain field write; discipleApi must stay non-private and in this package for it to
    // compile.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<CreateConversationService> create(MembersInjector<UncachedService<Conversation, CreateConversationRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new CreateConversationService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
