/*
 * Wires a FriendRequestAdapter.ViewHolder to one friend-request row. The constructor finds the
 * avatar, name, accept, decline and busy-overlay views by id and stores them on the holder. It
 * routes taps on the first four views to the holder's handlers. unbind reverses this: it nulls the
 * holder's fields and removes the click listeners. unbind works once per binding.
 */
package uk.co.valroro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class FriendRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
	private FriendRequestAdapter.ViewHolder target;

	/**
	 * The four views that get click listeners are kept here as well as on the target, because
	 * unbind nulls the target's fields before it detaches the listeners.
	 */
	private View avatarView;
	private View nameView;
	private View acceptView;
	private View declineView;

	public FriendRequestAdapter$ViewHolder_ViewBinding(final FriendRequestAdapter.ViewHolder target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws with this description when the id is absent, so the row layout
		// must contain every id looked up here.
		view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
		target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
		avatarView = view;
		// DebouncingOnClickListener ignores a click that arrives before the previous one has been
		// handled, so a quick double tap reaches onAvatarClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAvatarClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onNameClick'");
		target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
		nameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onNameClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.friend_request_accept, "field 'accept' and method 'onAccept'");
		target.accept = view;
		acceptView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAccept();
			}
		});
		view = Utils.findRequiredView(source, R.id.friend_request_decline, "field 'decline' and method 'onDecline'");
		target.decline = view;
		declineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDecline();
			}
		});
		// The overlay has no listener, so no reference is kept here and unbind only nulls it on
		// the target.
		target.busyOverlay = Utils.findRequiredView(source, R.id.busy_overlay, "field 'busyOverlay'");
	}

	@Override
	public void unbind() {
		FriendRequestAdapter.ViewHolder target = this.target;
		// Clearing this.target on the first call makes a second unbind throw instead of touching
		// views twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.avatar = null;
		target.name = null;
		target.accept = null;
		target.decline = null;
		target.busyOverlay = null;

		avatarView.setOnClickListener(null);
		avatarView = null;
		nameView.setOnClickListener(null);
		nameView = null;
		acceptView.setOnClickListener(null);
		acceptView = null;
		declineView.setOnClickListener(null);
		declineView = null;
	}
}
