/*
 * Searches people by name and lists the matches. Each edit in the search field calls search, which
 * stores the term and asks SearchPeopleService. The list base class then builds the rows through
 * createAdapter from what the service delivers. A tap on a row sends a friend request. onResume
 * listens for the friend-request result to update the matching rows, and for new conversations to
 * open the chat while a progress dialog covers the wait. searchTerm keeps the last term so onSetup
 * and onRefresh can ask again.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import javax.inject.Inject;

import rx.functions.Action1;

import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.adapter.ParticipantAdapter;
import uk.co.valroro.api.request.SendFriendRequestParams;
import uk.co.valroro.api.response.SendFriendRequestResponse;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.SearchPeopleService;
import uk.co.valroro.api.service.SendFriendRequestService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Conversation;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.Participant;
import uk.co.valroro.ui.ProgressDialogSubscriber;

/**
 * Finds people by name. Each row offers a friend request (or a message to an existing friend);
 * a sent request updates the receiver's row.
 */
public class FmAddFriendFragment extends PagedListFragment<Participant> {

    @Inject SearchPeopleService searchPeopleService;
    @Inject CreateConversationService createConversationService;
    @Inject SendFriendRequestService sendFriendRequestService;

    private EditText searchField;
    /**
     * Empty means no search yet, and onSetup and onRefresh then request nothing.
     */
    private String searchTerm = "";

    public static FmAddFriendFragment newInstance() {
        FmAddFriendFragment fragment = new FmAddFriendFragment();
        // An empty bundle is set so code reading the arguments gets a Bundle rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflateView(inflater, container, R.layout.fragment_fm_add_friend));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search field is optional; without it no search is ever made from this screen.
        searchField = (EditText) view.findViewById(R.id.search);
        if (searchField != null) {
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit searches with the trimmed text, even if it equals the previous
                    // term; e.g. "ann " searches "ann". Clearing the field stores the empty term
                    // and leaves the old results shown.
                    search(s.toString().trim());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Friend-request results from taps on rows land here.
        request(sendFriendRequestService, new Action1<SendFriendRequestResponse>() {
            @Override
            public void call(SendFriendRequestResponse response) {
                // Redraws the receiver's row, which now shows the request as sent. Participant has
                // no equals, so the row's own participant takes the new relationship.
                if (adapter != null) {
                    Participant receiver = response.getFriendRequest().getReceiver();
                    for (Participant participant : items) {
                        // Every row with the receiver's id is updated, so duplicate rows for the
                        // same person all change.
                        if (participant.getId() == receiver.getId()) {
                            participant.setRelationship(receiver.getRelationship());
                        }
                    }
                    // The whole list is redrawn rather than the single row, since the loop doesn't
                    // track positions.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        request(createConversationService, new Action1<Conversation>() {
            @Override
            public void call(Conversation conversation) {
                // A created conversation opens straight into its chat screen.
                ArchiveNavigator.navigateTo(getActivity(), FmChatFragment.newInstance(conversation.getId()));
            }
        });
        // A progress dialog covers the screen while createConversationService reports it is busy.
        request(createConversationService.busy(), new ProgressDialogSubscriber(getFragmentManager()));
    }

    /**
     * A new term replaces the results: the adapter is dropped so the next delivery builds a fresh
     * one. An empty term asks for nothing.
     */
    private void search(String term) {
        searchTerm = term;
        if (term.isEmpty()) {
            return;
        }
        adapter = null;
        searchPeopleService.update(term);
    }

    @Override
    protected void onSetup() {
        // Reissues the stored term only when one exists; a new screen starts empty.
        if (!searchTerm.isEmpty()) {
            searchPeopleService.update(searchTerm);
        }
    }

    @Override
    protected void onRefresh() {
        if (searchTerm.isEmpty()) {
            // With no term there is no request to wait for, so the refresh spinner is stopped at
            // once.
            stopRefreshing();
            return;
        }
        // The adapter is dropped as in search, so the refreshed results replace the list.
        adapter = null;
        searchPeopleService.refresh(searchTerm);
    }

    @Override
    protected boolean isPagingEnabled() {
        // Paging is off, so the results come as one list.
        return false;
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected ModelListAdapter createAdapter(ModelList<Participant> items) {
        // createConversationService is passed to the adapter; whatever it creates comes back
        // through the subscription in onResume.
        ParticipantAdapter participantAdapter = new ParticipantAdapter(getActivity(), items, createConversationService);
        participantAdapter.setListener2(participantAdapter.new ItemClickListener<Participant>() {
            @Override
            public void onItemClick(int position, Participant item) {
                // The tapped participant's id becomes the friend request; the result is handled in
                // onResume.
                sendFriendRequestService.update(new SendFriendRequestParams(item.getId()));
            }
        });
        return participantAdapter;
    }

    @Override
    protected BaseService getService() {
        // Results of this service fill the list.
        return searchPeopleService;
    }
}
