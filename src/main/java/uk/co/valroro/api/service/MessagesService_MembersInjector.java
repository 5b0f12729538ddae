/*
 * Injects a MessagesService. The BaseService<Messages, Long> injector runs first, then discipleApi
 * and the AppSettings held in fmConversationSubject are taken from their providers.
 * MessagesService.doWork calls both, so they must be set before any messages are loaded.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.AppSettings;
import uk.co.valroro.model.Messages;

public final class MessagesService_MembersInjector implements MembersInjector<MessagesService> {
  private final MembersInjector<BaseService<Messages, Long>> supertypeInjector;
  private final javax.inject.Provider<DiscipleApi> discipleApiProvider;
  /**
   * Supplies the object whose publish MessagesService calls with the conversation id after loading
   * messages.
   */
  private final javax.inject.Provider<AppSettings> fmConversationSubjectProvider;

  public MessagesService_MembersInjector(
      MembersInjector<BaseService<Messages, Long>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider,
      javax.inject.Provider<AppSettings> fmConversationSubjectProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.fmConversationSubjectProvider = fmConversationSubjectProvider;
  }

  @Override
  public void injectMembers(MessagesService instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.fmConversationSubject = fmConversationSubjectProvider.get();
  }

  public static MembersInjector<MessagesService> create(
      MembersInjector<BaseService<Messages, Long>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider,
      javax.inject.Provider<AppSettings> fmConversationSubjectProvider) {
    return new MessagesService_MembersInjector(supertypeInjector, discipleApiProvider, fmConversationSubjectProvider);
  }
}
