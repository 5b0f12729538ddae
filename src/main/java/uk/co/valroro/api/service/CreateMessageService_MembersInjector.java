/*
 * Fills a CreateMessageService: the supertype injector first covers the UncachedService<Message,
 * CreateMessageParams> part, then the provider's DiscipleApi goes into discipleApi, which doWork
 * uses to send the message. The constructor and create only store the collaborators.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.CreateMessageParams;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreateMessageRequest;
import uk.co.valroro.model.Message;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class CreateMessageService_MembersInjector implements MembersInjector<CreateMessageService> {
  private final MembersInjector<UncachedService<Message, CreateMessageParams>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public CreateMessageService_MembersInjector(MembersInjector<UncachedService<Message, CreateMessageParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(CreateMessageService instance) {
    // A null instance throws here, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Written after the supertype step by plain assignment, which needs discipleApi to stay
    // non-private and in this package.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<CreateMessageService> create(MembersInjector<UncachedService<Message, CreateMessageParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new CreateMessageService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
