/*
 * Shows chat messages, with one layout for the current user's messages and another for everyone
 * else's. Each row gets an avatar, linkified text, a timestamp shown where Messages allows it, and
 * the sender name when the layout has one. Each holder subscribes to the adapter's
 * SubscriptionGroup updates and rebinds itself on every emission. Holders drop their subscriptions
 * when detached from the window and subscribe again when reattached. The group is released when
 * the adapter leaves its RecyclerView.
 */
package uk.co.valroro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import rx.functions.Action1;

import uk.co.valroro.helpers.SubscriptionGroup;
import uk.co.valroro.helpers.TimestampFormatter;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Message;
import uk.co.valroro.model.Messages;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.User;

public class MessageAdapter extends ModelListAdapter<RecyclerView.ViewHolder, Message> {
	private final Messages messages;
	/**
	 * Loaded once at construction; every view-type decision compares messages against this user.
	 */
	private final User currentUser;
	private final SubscriptionGroup subscriptions = new SubscriptionGroup();

	public MessageAdapter(Context context, ModelList<Message> items) {
		super(items);

		this.currentUser = User.load(context);
		// Wraps the same item list the adapter shows, so timestamp rules are judged by the same
		// positions.
		this.messages = new Messages(items);
	}

	@Override
	public int getItemViewType(int position) {
		Message message = (Message) getItemAt(position);

		// Type 0 is the current user's message and type 1 anyone else's. createHolder maps 0 to
		// the self layout and any other type to the other layout.
		return !message.isFrom(currentUser) ? 1 : 0;
	}

	public MessageViewHolder createHolder(ViewGroup parent, int viewType) {
		ViewGroup view = (ViewGroup) inflateView(parent,
				viewType == 0 ? R.layout.item_chatmessage_self : R.layout.item_chatmessage_other);

		return new MessageViewHolder(view);
	}

	public void bindHolder(MessageViewHolder holder, int position) {
		Message currentMessage = (Message) this.getItemAt(position);
		// A null message is only logged, and the row keeps whatever text it showed before.
		if (currentMessage != null) {
			currentMessage.display(holder.avatar);
			holder.content.setText(currentMessage.getContent());

			Linkify.addLinks(holder.content, Linkify.ALL);
			// Links take the text's own color, so they differ from plain text only by their link
			// styling.
			holder.content.setLinkTextColor(holder.content.getCurrentTextColor());

			// INVISIBLE rather than GONE keeps the timestamp's space in the layout, so a row's
			// height does not depend on whether its timestamp shows.
			holder.timestamp.setVisibility(messages.shouldHaveTimestamp(position) ? View.VISIBLE : View.INVISIBLE);
			TimestampFormatter.format(holder.timestamp, currentMessage);

			if (holder.sender != null) {
				holder.sender.setText(currentMessage.getDisplayName());
			}
		} else {
			Logger2.countFromCaller("Error: Message is null in adapter");
		}
	}

	public void recycleHolder(MessageViewHolder holder) {
		holder.clearSubscriptions();
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView parent) {
		subscriptions.release();
	}

	class MessageViewHolder extends RxViewHolder {
		@BindView(R.id.avatar)
		ImageView avatar;
		@BindView(R.id.content)
		TextView content;
		@BindView(R.id.timestamp)
		TextView timestamp;
		@BindView(R.id.sender)
		TextView sender;

		private MessageViewHolder(ViewGroup parent) {
			super(parent);

			// A new holder is subscribed at once. The first attach clears and resubscribes, so
			// this early subscription does not linger alongside the next one.
			subscribeToUpdates();
		}

		private void subscribeToUpdates() {
			// rebind this row whenever the group emits
			subscribe(subscriptions.getUpdates(), new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					// The holder's position is read when the update arrives, so the row redraws
					// with whatever message now sits at that position.
					bindHolder(MessageViewHolder.this, getAdapterPosition());
				}
			});
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((MessageViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		recycleHolder((MessageViewHolder) holder);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		MessageViewHolder messageHolder = (MessageViewHolder) holder;
		// Clearing first matters because the constructor already subscribed, and a holder can
		// attach without a detach before it.
		messageHolder.clearSubscriptions();
		messageHolder.subscribeToUpdates();
	}

}
