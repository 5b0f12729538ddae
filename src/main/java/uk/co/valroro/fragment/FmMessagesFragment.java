/*
 * Lists the user's conversations as a paged list from conversationsService. Every AppSettings
 * conversation update refreshes the list while the screen is resumed. Tapping a conversation marks
 * it read and opens its chat. The new-chat button fetches friends once. It then shows a prompt to
 * add friends if there are none, or otherwise moves to FmNewMessageFragment. The one-shot friends
 * subscription lives in a field, so it can be cancelled either on its first result or when the
 * view is destroyed.
 */
package uk.co.valroro.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.Subscription;

import uk.co.valroro.adapter.ConversationAdapter;
import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.ConversationsService;
import uk.co.valroro.api.service.FriendsService;
import uk.co.valroro.application.AppSettings;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Conversation;
import uk.co.valroro.model.Friends;
import uk.co.valroro.model.ModelList;

public class FmMessagesFragment extends PagedListFragment<Conversation>
{
	/**
	 * Shown only when an adapter exists and holds no items.
	 */
	@BindView(R.id.fm_messages_no_chats_cta) TextView noChatsCta;

	@Inject protected ConversationsService conversationsService;
	@Inject protected AppSettings chatUpdates;
	@Inject FriendsService friendsService;
	/**
	 * Set by startNewChat, cancelled by handleFriends on its first result, and cancelled again in
	 * onDestroyView if set.
	 */
	private Subscription subscription;
	private final ArchiveNavigator archiveNavigator = new ArchiveNavigator();

	public static FmMessagesFragment getActivityHost() {
		FmMessagesFragment fragment = new FmMessagesFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DiscipleApplication.getComponent().inject(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return initViews(inflateView(inflater, container, getLayoutId()));
	}

	@Override
	public void onResume() {
		// The first page is requested before super.onResume, so each return to this screen starts
		// from page one.
		getService().firstPage();
		super.onResume();
		
		// Each emitted ConversationUpdate calls onRefresh; the update's contents are not read.
		request(chatUpdates.observeUpdates(), new Action1<AppSettings.ConversationUpdate>() {
			@Override
			public void call(final AppSettings.ConversationUpdate update) {
				refreshOnUpdate(update);
			}

			public void refreshOnUpdate(final AppSettings.ConversationUpdate update) {
				onRefresh();
			}
		});
	}

	@Override
	protected void onItemsLoaded(final ModelList<Conversation> items) {
		super.onItemsLoaded(items);
		// A null adapter hides the call-to-action. An adapter with 0 items shows it, and one with
		// 4 items hides it.
		int visibility = (adapter == null || adapter.getItemCount() > 0) ? View.GONE : View.VISIBLE;
		noChatsCta.setVisibility(visibility);
	}

	@Override
	protected LinearLayoutManager createLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

	@Override
	protected ModelListAdapter createAdapter(final ModelList<Conversation> items) {
		ConversationAdapter adapter = new ConversationAdapter(items);
		adapter.setListener2(adapter.new ItemClickListener<Conversation>() {
			@Override
			public void onItemClick(final int position, final Conversation item) {
			    // The conversation is marked read before its chat fragment is opened.
			    item.markRead();
			    archiveNavigator.navigate(getActivity(), FmChatFragment.newInstance(item.getId()));
			}
		});
		return adapter;
	}

	@OnClick(R.id.start_new_chat)
	public void startNewChat() {
	    // The subscription is in place before friendsService.update() is called below.
	    subscription = friendsService.asObservable().subscribe(new Action1<Friends>() {
            @Override
            public void call(final Friends friends) {
                handleFriends(friends);
            }

            public void handleFriends(final Friends friends) {
                // Unsubscribing on the first Friends value means each tap acts on one result only.
                subscription.unsubscribe();
                // No friends gives an OK-only dialog and no navigation. Any friends opens the
                // new-message screen.
                if (friends.isEmpty()) {
                    new AlertDialog.Builder(getActivity()).setMessage(R.string.fm_add_some_friends_popup)
                        .setPositiveButton("OK", null).show();
                } else
                    archiveNavigator.navigate(getActivity(), FmNewMessageFragment.getActivityHost());
            }
        });
        friendsService.update();
	}

	@Override
	public void onDestroyView() {
		// Null when startNewChat was never tapped.
		if (subscription != null) {
			subscription.unsubscribe();
		}
		super.onDestroyView();
	}

	@Override
	protected BaseService getService() {
		return conversationsService;
	}

	protected int getLayoutId() {
		return R.layout.fragment_fm_conversations;
	}

	@Override
	protected boolean isReadyForUpdates() {
		return true;
	}

}
