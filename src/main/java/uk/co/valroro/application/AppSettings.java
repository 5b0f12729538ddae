package uk.co.valroro.application;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Messages;
import uk.co.valroro.rx.ObserverHolder;

/**
 * Tells the chat screens that a conversation has news (new messages read, or a push message
 * arrived), so they can reload.
 */
public class AppSettings extends ObserverHolder<AppSettings.ConversationUpdate> {

    DiscipleApi api;

    private final PublishSubject<ConversationUpdate> updates = PublishSubject.create();

    @Inject
    public AppSettings() {
    }

    /**
     * Announces news for the conversation with the given id, e.g. "42".
     */
    public void publish(String conversationId) {
        Logger2.logInfo(conversationId);
        updates.onNext(new ConversationUpdate(Long.parseLong(conversationId)));
    }

    /**
     * Every update, for any conversation.
     */
    public Observable<ConversationUpdate> observeUpdates() {
        return updates.asObservable();
    }

    /**
     * Only the updates of one conversation.
     */
    public Observable<ConversationUpdate> updatesFor(final long conversationId) {
        return updates.filter(new Func1<ConversationUpdate, Boolean>() {
            @Override
            public Boolean call(ConversationUpdate update) {
                return update.getConversationId() == conversationId;
            }
        });
    }

    public class ConversationUpdate {
        private final long conversationId;

        ConversationUpdate(long conversationId) {
            this.conversationId = conversationId;
        }

        public long getConversationId() {
            return conversationId;
        }

        /**
         * Fetches the conversation's latest messages off the main thread and hands those from
         * sinceId on to onMessages on the main thread. A failed fetch is only logged.
         */
        public void loadNewerMessages(Action1<Messages> onMessages, final long sinceId) {
            Observable.defer(new Func0<Observable<Messages>>() {
                @Override
                public Observable<Messages> call() {
                    Messages messages = api.getMessages(String.valueOf(conversationId));
                    // Shown means read, as in MessagesService; the newest comes first.
                    if (!messages.isEmpty()) {
                        api.markMessageRead(String.valueOf(messages.get(0).getId()), "");
                    }
                    // Messages older than those on screen belong to earlier pages.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (messages.get(i).getId() < sinceId) {
                            messages.remove(i);
                        }
                    }
                    return Observable.just(messages);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onMessages, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger2.logCallerObject(throwable);
                        }
                    });
        }

        @Override
        public String toString() {
            return "ConversationUpdate{conversationId=" + conversationId + '}';
        }
    }
}
