/*
 * Fills a MessageAdapter.MessageViewHolder's avatar, content, timestamp and sender fields from a
 * message row. unbind clears them again and works only once; a second call throws.
 */
package uk.co.valroro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
	private MessageAdapter.MessageViewHolder target;

	public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target, View source) {
		this.target = target;

		target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
		target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
		// sender is optional, so it stays null in layouts without that id. This is why bindHolder
		// checks it before setting the name.
		target.sender = Utils.findOptionalViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
	}

	@Override
	public void unbind() {
		MessageAdapter.MessageViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.avatar = null;
		target.content = null;
		target.timestamp = null;
		target.sender = null;
	}
}
