/*
 * Shows a list of participants in a RecyclerView, one row per Participant with an avatar, a name
 * and up to three action labels. On each bind, the participant's relationship and whether it can
 * request friendship decide which of the select, request-sent and send-message views are visible.
 * Tapping select reports the row's position and item to the adapter's item listener. Tapping
 * send-message hands a CreateConversationRequest for the participant to the conversation service.
 * Tapping the avatar or name opens either the own-profile section or that user's profile.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import uk.co.valroro.api.request.CreateConversationRequest;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.UiSectionProfile;
import uk.co.valroro.helpers.navmenu.UiSectionUserProfile;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.Participant;
import uk.co.valroro.model.Relationship;

public class ParticipantAdapter extends ModelListAdapter<ParticipantAdapter.ViewHolder, Participant> {

    /**
     * Launch context for profile sections opened from a row.
     */
    private final android.support.v4.app.FragmentActivity context;
    private CreateConversationService conversationService;

    @Inject
    protected NavHelper viewHelper;

    public ParticipantAdapter(android.support.v4.app.FragmentActivity context, ModelList<Participant> data, CreateConversationService createConversationService) {
        super(data);
        this.context = context;
        this.conversationService = createConversationService;
        // Fills the @Inject fields, here viewHelper, from the application component.
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup root = (ViewGroup) inflateView(parent, R.layout.item_fm_add_friend);
        final ViewHolder viewHolder = new ViewHolder(root);
        // Set once per created holder. The position is read at click time, so a recycled holder
        // reports the row it shows now, not the one it was created for.
        viewHolder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(viewHolder.getAdapterPosition(), getItemAt(viewHolder.getAdapterPosition()));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Participant participant = getItemAt(position);
        participant.display(holder.avatar);
        holder.name.setText(participant.getDisplayName());
        // Relationship decides the labels. For example, FRIEND shows only send-message,
        // OUTGOING_FRIEND_REQUEST only request-sent, NO_RELATION and INCOMING_FRIEND_REQUEST only
        // select, and SELF none.
        switch (participant.getRelationship()){
            case SELF:
                holder.requestSent.setVisibility(View.GONE);
                holder.select.setVisibility(View.GONE);
                holder.sendMsg.setVisibility(View.GONE);
                break;
            case FRIEND:
                holder.requestSent.setVisibility(View.GONE);
                holder.select.setVisibility(View.GONE);
                holder.sendMsg.setVisibility(View.VISIBLE);
                break;
            case OUTGOING_FRIEND_REQUEST:
                holder.requestSent.setVisibility(View.VISIBLE);
                holder.select.setVisibility(View.GONE);
                holder.sendMsg.setVisibility(View.GONE);
                break;
            case NO_RELATION:
                holder.requestSent.setVisibility(View.GONE);
                holder.select.setVisibility(View.VISIBLE);
                holder.sendMsg.setVisibility(View.GONE);
                break;
            case INCOMING_FRIEND_REQUEST:
                holder.requestSent.setVisibility(View.GONE);
                holder.select.setVisibility(View.VISIBLE);
                holder.sendMsg.setVisibility(View.GONE);
                break;
        }
        // Applied after the switch so it overrides it: a NO_RELATION participant who cannot
        // request friendship ends with all three labels hidden.
        if (!participant.canRequestFriendship()) {
            holder.select.setVisibility(View.GONE);
        }
        // Replaced on each bind so the click uses this row's participant, captured in the final
        // local.
        holder.sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conversationService.update(new CreateConversationRequest(participant));
            }
        });
    }

    /**
     * Inner (non-static) so it can read rows through getItemAt and use the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar) ImageView avatar;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.select) TextView select;
        @BindView(R.id.request_sent) TextView requestSent;
        @BindView(R.id.send_message) TextView sendMsg;

        public ViewHolder(ViewGroup root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        @OnClick(R.id.name) void onNameClick(View view) {
            launchProfile(view);
        }

        @OnClick(R.id.avatar) void onAvatarClick(View view) {
            launchProfile(view);
        }

        private void launchProfile(View view) {
            // Looks up the participant at click time. SELF opens the own-profile section; anyone
            // else opens the user profile for their id.
            Participant participant = getItemAt(getAdapterPosition());
            if (participant.getRelationship() == Relationship.SELF) {
                new UiSectionProfile().launch(context);
            } else {
                new UiSectionUserProfile(participant.getId()).launch(context);
            }
        }

    }

}
