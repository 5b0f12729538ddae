/*
 * Lets the user pick one or more friends from a paged friend list, then create a group
 * conversation with them. Each tap toggles a friend in selectedFriends. refreshSelection then
 * rewrites the "to" line and enables Continue only when someone is picked. The adapter asks
 * isSelected to draw each row's state. Continue sends the whole selection to
 * createConversationService. The onResume subscriber clears the selection and opens the new chat.
 * The selection is saved in the instance state and restored after recreation.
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

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;

import uk.co.valroro.adapter.FriendNewMessageAdapter;
import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.api.request.CreateConversationRequest;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.FriendsService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Conversation;
import uk.co.valroro.model.DisplayNames;
import uk.co.valroro.model.FriendItem;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.ui.ProgressDialogSubscriber;

public class FmNewMessageFragment extends PagedListFragment<FriendItem>
	// has custom listeners
	implements FriendNewMessageAdapter.FriendSelectionChecker
{
	@BindView(R.id.continueButton) View continueButton;
	@BindView(R.id.fm_chat_to) TextView toLine;

	@Inject FriendsService friendsService;
	@Inject CreateConversationService createConversationService;
	private final ArchiveNavigator archiveNavigator = new ArchiveNavigator();

	/**
	 * Holds the friends picked so far, in tap order; membership uses FriendItem equality through
	 * contains and remove.
	 */
	private ArrayList<FriendItem> selectedFriends = new ArrayList<FriendItem>();

	public static FmNewMessageFragment getActivityHost() {
		FmNewMessageFragment fragment = new FmNewMessageFragment();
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
		// Unlike the other list screens, this one inflates the layout directly with attachToRoot
		// false.
		return initViews(inflater.inflate(getLayoutId(), container, false));
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);
	    
	    // Continue starts disabled. onActivityCreated runs after this and re-enables it when a
	    // restored selection is non-empty.
	    continueButton.setEnabled(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    if (savedInstanceState != null) {
	        // Replaces the list with the saved copy under the same "SELECTED" key written in
	        // onSaveInstanceState, then refreshes the "to" line and button.
	        selectedFriends = savedInstanceState.getParcelableArrayList("SELECTED");
	        refreshSelection();
	    }
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    outState.putParcelableArrayList("SELECTED", selectedFriends);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Here firstPage comes after super.onResume.
		getService().firstPage();
		request(createConversationService, new Action1<Conversation>() {
			@Override
			public void call(final Conversation conversation) {
				openConversation(conversation);
			}

			public void openConversation(final Conversation conversation) {
				Logger2.logWarning(conversation);
				// The selection is cleared when the chat opens, so returning here does not reuse
				// it. The "to" line is not refreshed at this point.
				selectedFriends.clear();
				archiveNavigator.navigate(getActivity(), FmChatFragment.newInstance(conversation.getId()));
			}
		});
		request(createConversationService.busy(), new ProgressDialogSubscriber(getFragmentManager()));
	}

	@Override
	protected LinearLayoutManager createLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

	@Override
	protected ModelListAdapter createAdapter(final ModelList<FriendItem> items) {
		// The fragment passes itself as the FriendSelectionChecker, so the adapter reads row state
		// through isSelected.
		FriendNewMessageAdapter adapter = new FriendNewMessageAdapter(getActivity(), items, this);
		adapter.setListener2(adapter.new ItemClickListener<FriendItem>() {
			@Override
			public void onItemClick(final int position, final FriendItem item) {
				toggleSelection(item);
			}
		});
		return adapter;
	}

	private void toggleSelection(final FriendItem item) {
		Logger2.logWarning(item);
		// Tapping A then B gives [A, B] and enables Continue. Tapping A again gives [B], and
		// tapping B leaves [] and disables it.
		if (selectedFriends.contains(item))
			selectedFriends.remove(item);
		else
			selectedFriends.add(item);
		refreshSelection();
	}

	@Override
	public boolean isSelected(final FriendItem item) {
	    return selectedFriends.contains(item);
	}

	private void refreshSelection() {
		toLine.setText(new DisplayNames(selectedFriends).getDisplayName());
		// Continue is enabled exactly when at least one friend is selected.
		continueButton.setEnabled(selectedFriends.isEmpty() == false);
	}

	@OnClick(R.id.continueButton)
	public void nextScreen() {
		// One request carries all selected friends, and the resulting Conversation is handled by
		// the onResume subscriber.
		createConversationService.update(new CreateConversationRequest(selectedFriends));
	}

	@Override
	protected BaseService getService() {
		return friendsService;
	}

	protected int getLayoutId() {
		return R.layout.fragment_fm_new_message;
	}

	@Override
	protected boolean isReadyForUpdates() {
		return true;
	}

}
