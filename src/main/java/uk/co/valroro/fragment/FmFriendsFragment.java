/*
 * Shows the user's friends as a paged list and turns taps on them into chats or friend pages. The
 * list comes from friendsService via getService. The first-click listener sends a one-friend
 * request to createConversationService. The subscriber set up in onResume receives the resulting
 * Conversation and opens its chat. Meanwhile the service's busy stream drives a progress dialog.
 * The call-to-action text is shown only when a loaded page is empty.
 */
package uk.co.valroro.fragment;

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

import uk.co.valroro.adapter.FriendAdapter;
import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.api.request.CreateConversationRequest;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.FriendsService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Conversation;
import uk.co.valroro.model.FriendItem;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.ui.ProgressDialogSubscriber;

public class FmFriendsFragment extends PagedListFragment<FriendItem>
	// has custom listeners
{
	/**
	 * FmFriendsFragment_ViewBinding fills this field and sends taps on it to nextScreen.
	 */
	@BindView(R.id.addFriendButton) View addFriendButton;
	/**
	 * Visible only while the loaded friend list is empty; onItemsLoaded switches it.
	 */
	@BindView(R.id.fm_add_friend_cta) TextView addFriendCta;

	/**
	 * Injected in onCreate, so both services are null until DiscipleApplication's component has
	 * injected this fragment.
	 */
	@Inject FriendsService friendsService;
	@Inject CreateConversationService createConversationService;
	private final ArchiveNavigator archiveNavigator = new ArchiveNavigator();

	/**
	 * Gives the fragment an empty arguments Bundle, so getArguments is non-null here.
	 */
	public static FmFriendsFragment getActivityHost() {
		FmFriendsFragment fragment = new FmFriendsFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection happens right after super.onCreate, before the view-creation and resume
		// callbacks that use the services.
		DiscipleApplication.getComponent().inject(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return initViews(inflateView(inflater, container, getLayoutId()));
	}

	@Override
	protected void onItemsLoaded(final ModelList<FriendItem> items) {
		super.onItemsLoaded(items);
		// Zero friends makes the call-to-action VISIBLE; three friends makes it GONE.
		addFriendCta.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Registered on each resume, so a conversation created from a friend tap is opened as a
		// chat screen.
		request(createConversationService, new Action1<Conversation>() {
			@Override
			public void call(final Conversation conversation) {
				openConversation(conversation);
			}

			public void openConversation(final Conversation conversation) {
				archiveNavigator.navigate(getActivity(), FmChatFragment.newInstance(conversation.getId()));
			}
		});
		// The busy stream of the same service drives a progress dialog while a conversation is
		// being created.
		request(createConversationService.busy(), new ProgressDialogSubscriber(getFragmentManager()));
	}

	@Override
	protected LinearLayoutManager createLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

	@Override
	protected ModelListAdapter createAdapter(final ModelList<FriendItem> items) {
		FriendAdapter adapter = new FriendAdapter(getActivity(), items);
		// The first click starts a conversation with this single friend. The chat itself is opened
		// by the onResume subscriber when the Conversation arrives, not here.
		adapter.setClickListener(adapter.new ItemClickListener<FriendItem>() {
			@Override
			public void onItemClick(final int position, final FriendItem item) {
				Logger2.logWarning(item);
				createConversationService.update(new CreateConversationRequest(item));
			}
		});
		// The second listener skips conversation creation. It calls resetCache, then navigates
		// using the friend's id.
		adapter.setListener2(adapter.new ItemClickListener<FriendItem>() {
			@Override
			public void onItemClick(final int position, final FriendItem item) {
			    resetCache();
			    archiveNavigator.navigate(getActivity(), item.getFriend().getId());
                Logger2.logWarning(item);
			}
		});
		return adapter;
	}

	@OnClick(R.id.addFriendButton)
	public void nextScreen() {
		archiveNavigator.navigate(getActivity(), FmAddFriendFragment.newInstance());
	}

	@Override
	protected BaseService getService() {
		return friendsService;
	}

	protected int getLayoutId() {
		return R.layout.fragment_fm_friends;
	}

	@Override
	protected boolean isReadyForUpdates() {
		// Always true for this screen.
		return true;
	}

}
