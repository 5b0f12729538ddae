/*
 * Shows the participants of one conversation and lets the user send friend requests to them, start
 * conversations from the list, or leave this conversation. onCreate reads the conversation id, a
 * leavable flag and a parcelable participant list from the launching intent's extras, builds the
 * adapter and wires click handlers that only fire service requests. The results arrive through
 * subscriptions set up in onResume: a sent friend request refreshes the matching participant row,
 * a created conversation opens its chat fragment, and leaving returns to LoggedInMainActivity. The
 * adapter is handed the create-conversation service, and this activity reacts to that service's
 * results.
 */
package uk.co.valroro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import retrofit.client.Response;

import rx.functions.Action1;

import uk.co.valroro.adapter.ParticipantAdapter;
import uk.co.valroro.api.request.LeaveConversationParams;
import uk.co.valroro.api.request.SendFriendRequestParams;
import uk.co.valroro.api.response.SendFriendRequestResponse;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.LeaveConversationService;
import uk.co.valroro.api.service.SendFriendRequestService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.fragment.FmChatFragment;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Conversation;
import uk.co.valroro.model.Participant;
import uk.co.valroro.model.Participants;
import uk.co.valroro.ui.views.DiscipleRecyclerView;

public class ConversationDetailActivity extends BaseActivity {

    @BindView(R.id.participants_list)
    DiscipleRecyclerView participantsView;

    @BindView(R.id.leave_conversation)
    TextView leaveConversationButton;

    @Inject CreateConversationService createConversationService;
    @Inject NavHelper navigator;
    @Inject SendFriendRequestService sendFriendRequestService;
    @Inject LeaveConversationService leaveConversationService;

    /**
     * Read from the "id" extra and kept as a long; it is turned into a string only when the leave
     * request is built.
     */
    private long conversationId;
    /**
     * Kept so the friend-request result handler in onResume can update a row; it is null until
     * onCreate has run.
     */
    private ParticipantAdapter participantAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.conversation_detail);

        // Binding must follow setContentView, because both bound views are required and the lookup
        // throws if either id is absent from the layout.
        ButterKnife.bind(this);
        DiscipleApplication.from(this);
        // Injection fills the service and navigation fields, which the adapter constructor and the
        // click handlers below read, so it must come before them.
        DiscipleApplication.getComponent().inject(this);

        // getExtras() is dereferenced directly, so the launching intent must carry extras with
        // "id", "leavable" and "participants"; a missing "leavable" reads as false and hides the
        // leave button.
        conversationId = getIntent().getExtras().getLong("id");
        boolean leavable = getIntent().getExtras().getBoolean("leavable");
        ArrayList<Participant> participantArray = getIntent().getExtras().getParcelableArrayList("participants");
        Participants participants = new Participants(participantArray);

        participantAdapter = new ParticipantAdapter(this, participants, createConversationService);
        participantsView.setAdapter(participantAdapter);
        // Tapping a participant row sends a friend request for that participant's id; the position
        // argument is ignored.
        participantAdapter.setListener2(participantAdapter.new ItemClickListener<Participant>() {
            @Override
            public void onItemClick(int p, Participant item) {
                sendFriendRequestService.update(new SendFriendRequestParams(item.getId()));
            }
        });

        leaveConversationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Leaving needs confirmation: only the positive button sends the request, while
                // cancel has a null listener and simply dismisses the dialog.
                new AlertDialog.Builder(ConversationDetailActivity.this)
                        .setTitle(R.string.conversation_detail_leave_popup_title)
                        .setMessage(R.string.conversation_detail_leave_popup_content)
                        .setPositiveButton(R.string.conversation_detail_leave_popup_leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                leaveConversationService.update(new LeaveConversationParams(Long.toString(conversationId)));
                            }

                        })
                        .setNegativeButton(R.string.conversation_detail_leave_popup_cancel, null)
                        .show();
            }
        });

        participantsView.setLayoutManager(new LinearLayoutManager(this));

        if(!leavable) {
            leaveConversationButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each click handler above only sends a request; these subscriptions receive the matching
        // results.
        subscribeToService(sendFriendRequestService, new Action1<SendFriendRequestResponse>() {
            @Override
            public void call(SendFriendRequestResponse sendFriendRequestResponse) {
                onFriendRequestSent(sendFriendRequestResponse);
            }

            public void onFriendRequestSent(SendFriendRequestResponse sendFriendRequestResponse) {
                // Guards against a result arriving while no adapter exists yet.
                if (participantAdapter != null) {
                    // The request's receiver is handed back to the adapter so the row for that
                    // participant can be refreshed.
                    participantAdapter.updateItem(sendFriendRequestResponse.getFriendRequest().getReceiver());
                }
            }
        });

        subscribeToService(createConversationService, new Action1<Conversation>() {
            @Override
            public void call(Conversation conversation) {
                onConversationCreated(conversation);
            }

            public void onConversationCreated(Conversation conversation) {
                // Opens the chat for the conversation the service just created, using the id from
                // its response.
                navigator.navigate(ConversationDetailActivity.this, FmChatFragment.newInstance(conversation.getId()));
            }
        });

        subscribeToService(leaveConversationService, new Action1<Response>() {
            @Override
            public void call(Response response) {
                onConversationLeft(response);
            }

            public void onConversationLeft(Response response) {
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing
                // LoggedInMainActivity, this one included, and the intent carries "open_fm" set to
                // true.
                Intent intent = new Intent(ConversationDetailActivity.this, LoggedInMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("open_fm", true);
                startActivity(intent);
            }
        });
    }

}
