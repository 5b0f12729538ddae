/*
 * Shows one conversation's messages as a list and lets the user send new ones. The conversation id
 * comes from the fragment arguments under "ID" and is read in onCreate. onResume subscribes
 * through request to the conversation, send results, send busy state, send errors, message loading
 * and per-conversation push updates, then posts an FMMessagePn for this conversation on
 * deepLinkBus. Each loaded page is prepended by updateAdapter and re-fetches the conversation.
 * onItemsLoaded records the page's first id in oldestMessageId, which push updates pass to
 * loadNewerMessages. Sent messages and pushed newer messages are appended at the bottom.
 */
package uk.co.valroro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit.RetrofitError;
import rx.functions.Action1;

import uk.co.valroro.activity.ConversationDetailActivity;
import uk.co.valroro.adapter.MessageAdapter;
import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.api.CreateMessageParams;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.ConversationService;
import uk.co.valroro.api.service.CreateMessageService;
import uk.co.valroro.api.service.MessagesService;
import uk.co.valroro.application.AppSettings;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.deeplink.pn.BasePn;
import uk.co.valroro.deeplink.pn.FMMessagePn;
import uk.co.valroro.network.ConnectivityMonitor;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Conversation;
import uk.co.valroro.model.Membership;
import uk.co.valroro.model.Message;
import uk.co.valroro.model.Messages;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.Participant;
import uk.co.valroro.network.NetworkChecker;
import uk.co.valroro.ui.ProgressDialogSubscriber;

/**
 * Automatic paging is off through isPagingEnabled, so older pages load only when the user taps the
 * load-earlier view.
 */
public class FmChatFragment extends PagedListFragment<Message> {

	@Inject protected MessagesService messagesService;
	@Inject protected ConversationService conversationService;
	@Inject protected CreateMessageService createMessageService;
	/**
	 * Supplies the per-conversation update stream through updatesFor(conversationId), which
	 * onResume subscribes to.
	 */
	@Inject protected AppSettings conversationCache;
	/**
	 * Receives the FMMessagePn that onResume posts for this conversation.
	 */
	@Inject protected ConnectivityMonitor deepLinkBus;

    @BindView(R.id.fm_chat_to)             TextView toLine;
    @BindView(R.id.fm_chat_content)        TextView content;
    @BindView(R.id.fm_chat_send)           TextView sendButton;
    @BindView(R.id.fm_load_earlier_messages) View loadEarlierMessages;

    /**
     * Stays null until conversationService first emits; goToDetailView and send return early while
     * it is null.
     */
    private Conversation conversation;
	private long conversationId;
	/**
	 * Stays 0 until a non-empty page loads, then holds the id of that page's first item for
	 * push-driven loadNewerMessages calls.
	 */
	private long oldestMessageId;

    public static FmChatFragment newInstance(long conversationId) {
		FmChatFragment fragment = new FmChatFragment();
		Bundle args = createArguments(conversationId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The "ID" key must match the key read in onCreate and send; a bundle without it reads back as
	 * 0 through Bundle.getLong.
	 */
	public static Bundle createArguments(long conversationId) {
		Logger2.logWarning(conversationId);
		Bundle args = new Bundle();
		args.putLong("ID", conversationId);
		return args;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DiscipleApplication.getComponent().inject(this);
		// getArguments must be non-null here, so the fragment has to be built with newInstance or
		// given a bundle from createArguments.
		conversationId = getArguments().getLong("ID");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	@SuppressWarnings("unchecked")
	@Override
    public void onResume() {
		super.onResume();

		request(conversationService,
			new Action1<Conversation>() {
				@Override
				public void call(Conversation conversation) {
					onConversation(conversation);
                }
				public void onConversation(Conversation c) {
					Logger2.logEmpty();
                    conversation = c;
					// The header shows the other participants' text, and tapping it opens the
					// detail view once conversation is set.
					toLine.setText(conversation.getOthersText());
                }
			}
        );

		request(createMessageService,
			new Action1<Message>() {
				@Override
				public void call(Message message) {
					onMessage(message);
				}
				public void onMessage(Message message) {
					Logger2.logEmpty();
					// The input is cleared on every send result, before the null check.
					content.setText("");
					if (message == null) {
						showMessage(new Message(99, "server bug awaiting fix", new org.joda.time.DateTime(), null));
						return;
					}
					showMessage(message);
                }
            }
        );

		request(createMessageService.busy(),
			new Action1<Boolean>() {
				@Override
				public void call(Boolean busy) {
					onBusy(busy);
				}
				public void onBusy(Boolean busy) {
					Logger2.logEmpty();
					// The send button stays disabled while a create-message call is busy, so
					// repeated taps cannot submit the same text twice.
					sendButton.setEnabled(busy == false);
				}
			}
		);

		//noinspection unchecked
		request(createMessageService.errorObservable(),
				new Action1<RetrofitError>() {
					@Override
					public void call(RetrofitError error) {
						onError(error);
					}
					public void onError(RetrofitError e) {
						// Every send error produces a toast, whatever the status and whether or
						// not there is a response.
						Toast.makeText(
								getActivity(),
								getString(R.string.fm_cant_send_message),
								Toast.LENGTH_SHORT).show();
					}
				}
		);

        // Shows a progress dialog while message pages are loading.
        request(messagesService.busy(), new ProgressDialogSubscriber(getFragmentManager()));

		request(
				conversationCache.updatesFor(conversationId).asObservable(),
				new Action1<AppSettings.ConversationUpdate>() {
					@Override
					public void call(AppSettings.ConversationUpdate update) {
						onConversationUpdate(update);
					};
					public void onConversationUpdate(AppSettings.ConversationUpdate update) {
						Logger2.logWarning(update);
						// Only updates whose id equals this conversation trigger
						// loadNewerMessages; any other update is ignored.
						if ( conversationId == update.getConversationId() ) {
							update.loadNewerMessages(
									new Action1<Messages>() {
										@Override
										public void call(Messages messages) {
											onMessages(messages);
										}

										public void onMessages(Messages messages) {
											Logger2.logPair("refreshing from push", messages);
											onMessagesUpdated(messages);
										}
                                	},
									oldestMessageId
							);
						}
					}
				}
		);

		// Every field except the conversation id is left zero or blank.
		deepLinkBus.post(
				new FMMessagePn(String.valueOf(conversationId), 0, 0, 0, "","", 0l)
		);
    }

	@Override
	protected boolean isPagingEnabled() {
		return false;
	}

	@OnClick(R.id.fm_load_earlier_messages)
	void loadEarlierMessages() {
		// updateAdapter reads this flag and then clears it, so the earlier page scrolls to the top
		// instead of the bottom.
		scrollToTopOnLoad = true;
		loadNextPage();
	}

	@OnClick(R.id.fm_chat_to)
	void goToDetailView(View view) {
		if (conversation == null) return;
		Intent intent = new Intent(getContext(), ConversationDetailActivity.class);
		ArrayList<Participant> participantsList = new ArrayList<>();
		// Each member's user is cast to Participant; a user of any other type would throw
		// ClassCastException here.
		for (Membership membership: conversation.getOthers())
		{
			participantsList.add((Participant)membership.getUser());
		}
		intent.putExtra("participants", participantsList);
		// The detail activity receives the "participants", "id" and "leavable" extras under these
		// keys.
		intent.putExtra("id", conversationId);
		intent.putExtra("leavable", conversation.isLeavable());
		startActivity(intent);
	}

	@Override
	protected void onItemsLoaded(ModelList<Message> items) {
		super.onItemsLoaded(items);
		// Any change to the messages re-fetches the conversation, and the subscription in onResume
		// then rewrites toLine. itemsObserver is subscribed before the first page is asked for, so
		// no page goes by unseen.
		conversationService.update(conversationId);

		// The button hides once the service reports no further page, so it disappears after the
		// oldest page has loaded.
		boolean hasMore = getService().hasNextPage();
		loadEarlierMessages.setVisibility(hasMore ? View.VISIBLE : View.GONE);

		// Null or empty pages leave oldestMessageId unchanged; otherwise the page's first item is
		// taken as the oldest message.
		if (items != null && items.size() > 0) {
			Message message = items.get(0);
			if (message != null) {
				oldestMessageId = message.getId();
			}
		}

	}

	@Override
	protected void updateAdapter(ModelList<Message> items) {
		// Each page goes above the messages already shown. The list jumps to position 0 only when
		// the load-earlier button asked for this load.
		adapter.prependItems(items);
		if (scrollToTopOnLoad) {
			recyclerView.scrollToPosition(0);
		}
		// The flag is reset after every page, so one tap affects only the load it started.
		scrollToTopOnLoad = false;
	}

	/**
	 * With a list already present, only messages that getAddedComparedTo reports as new are
	 * appended. With no list yet, the pushed messages become items directly, and the adapter is
	 * not touched.
	 */
	private void onMessagesUpdated(Messages messages) {
        ModelList<Message> messageList = new Messages();
		if (items != null) {
			messageList.addAll(messages.getAddedComparedTo(items));
			addMessages(messageList);
		} else {
			items = messages;
		}
	}

    private void showMessage(Message message) {
		Logger2.logWarning(message);
		adapter.addItem(message);
        // After addItem the count is at least 1, so the last index is 0 or more and the new
        // message comes into view.
        recyclerView.scrollToPosition(adapter.getItemCount()-1);
    }

	/**
	 * Set by loadEarlierMessages and cleared by both updateAdapter and addMessages after they
	 * scroll.
	 */
	boolean scrollToTopOnLoad = false;
    private void addMessages(ModelList<Message> messages) {
        // If the adapter does not exist yet, the messages are logged and dropped.
        if (adapter != null) {
			adapter.addItems(messages);
            if (scrollToTopOnLoad) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(adapter.getItemCount()-1);
            }
            scrollToTopOnLoad = false;
        } else {
            Logger2.logInfo("Adapter is null!!");
        }
    }

	@Override
	protected LinearLayoutManager createLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

	@Override
	protected ModelListAdapter createAdapter(ModelList<Message> items) {
		final MessageAdapter adapter = new MessageAdapter(getActivity(), items);
        // The cast to the parameterised ModelListAdapter allows the inner ItemClickListener to be
        // created; a tap on a message only logs it.
        adapter.setListener2(((ModelListAdapter<android.support.v7.widget.RecyclerView.ViewHolder, Message>) adapter).new ItemClickListener<Message>() {
            @Override
            public void onItemClick(int position, Message item) {
                Logger2.logWarning(item);
            }
        });
		return adapter;
	}

	@OnClick(R.id.fm_chat_send)
	public void send() {
		// The connection is checked first; when offline a snackbar is shown and nothing is sent,
		// and its OK action only dismisses it.
		if (!NetworkChecker.isMobileOrWifiConnected(getActivity())){
			Snackbar.make(content, "Can't send messages when offline", Snackbar.LENGTH_LONG)
					.setAction("OK", new View.OnClickListener() {
						@Override public void onClick(View v) {  }
					})
					.show();
		} else {
			if (conversation == null) return;
			// Empty input is not sent.
			if (!(content.getText().length() > 0)) return;
			long id = getArguments().getLong("ID");
			createMessageService.update(new CreateMessageParams(id, content.getText().toString()));
		}
	}

	@Override
	protected void onSetup() {
		Logger2.logWarning(conversationId);
		messagesService.refresh(conversationId);
	}

	@Override
	protected BaseService getService() {
		return messagesService;
	}

	@Override
	public boolean handlePn(BasePn basePn) {
		// Returns false only for an FMMessagePn whose id parses to this conversation's id; with
		// conversationId 42, a push for "42" gives false and one for "7" gives true. Ids that fail
		// to parse are counted and also give true.
		if(basePn != null && basePn instanceof FMMessagePn) {
			try{
				Long conversationId = Long.valueOf(((FMMessagePn)basePn).getConversationId());
				if(this.conversationId == conversationId) return false;
			} catch(NumberFormatException e) {
				Logger2.countFromCaller("Error parsing conversationId " + e.getMessage());
			}
		}
		return true;
	}
	protected int getLayoutId() { return R.layout.fragment_fm_chat; }
}
