/*
 * Binds a ModelList of conversations to RecyclerView rows inflated from item_fm_conversation, each
 * showing only the conversation's getOthersText. onCreateViewHolder builds the holder and hands it
 * to the base class's attachClickListener. onBindViewHolder reads the conversation at the bound
 * position through getItemAt.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import uk.co.valroro.application.AppSettings;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Conversation;
import uk.co.valroro.model.ModelList;

/**
 * Rows of the messages screen: one conversation each, named after its other participants. A tap
 * goes to the listener set with setListener2.
 */
public class ConversationAdapter extends ModelListAdapter<ConversationAdapter.ViewHolder, Conversation> {

    @Inject AppSettings appSettings;

    public ConversationAdapter(ModelList<Conversation> items) {
        super(items);
        // Injection follows super(items), so appSettings is set before the adapter is first bound.
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflateView(parent, R.layout.item_fm_conversation));
        // Click handling is attached once, when the holder is created, rather than on every bind.
        attachClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Conversation conversation = getItemAt(position);
        holder.name.setText(conversation.getOthersText());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast assumes the name view in item_fm_conversation is a TextView.
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
