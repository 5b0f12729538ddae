/*
 * Shows friend requests as rows with an avatar, a name, accept and decline controls and a busy
 * overlay. Callers set the accept and decline callbacks, then mark a request busy or idle with
 * setRequestBusy while it is being processed. Busy state lives in busyRequests, so it outlasts row
 * recycling. holdersByRequest maps each request to the row last bound for it, so a change reaches
 * the visible row at once. bindHolder redraws a row from the busy set. Taps on a row either go to
 * the callbacks or open the sender's profile.
 */
package uk.co.valroro.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.FriendRequest;
import uk.co.valroro.model.ModelList;

public class FriendRequestAdapter extends ModelListAdapter<RecyclerView.ViewHolder, FriendRequest> {
	@Inject
	protected NavHelper profileNavigator;

	/**
	 * onAccept and onDecline call these callbacks without a null check, so both must be set before
	 * the user can tap a row.
	 */
	protected ModelListAdapter<RecyclerView.ViewHolder, FriendRequest>.ItemClickListener<FriendRequest> acceptCallback;
	protected ModelListAdapter<RecyclerView.ViewHolder, FriendRequest>.ItemClickListener<FriendRequest> declineCallback;
	private final android.support.v4.app.FragmentActivity activity;

	/**
	 * Holds the holder last bound for each request. setRequestBusy finds rows here; a request with
	 * no row shown keeps its busy state in busyRequests until it is bound.
	 */
	private Map<FriendRequest, ViewHolder> holdersByRequest = new HashMap<>();
	/**
	 * Lookups here and in holdersByRequest depend on FriendRequest's equals and hashCode.
	 */
	private Set<FriendRequest> busyRequests = new HashSet<>();

	public FriendRequestAdapter(android.support.v4.app.FragmentActivity activity, ModelList<FriendRequest> items) {
		super(items);
		this.activity = activity;
		DiscipleApplication.getComponent().inject(this);
	}

	/**
	 * The set is updated before the row, so a request without a visible row still shows busy once
	 * bound. busy is unboxed by the if, so passing null throws NullPointerException.
	 */
	public void setRequestBusy(FriendRequest request, RequestAction action, Boolean busy) {
		Logger2.logWarning(busy);
		if (busy) {
			busyRequests.add(request);
		} else {
			busyRequests.remove(request);
		}
		// There is no holder when the request has not been bound yet. In that case only the set
		// changes and bindHolder applies the state later.
		ViewHolder holder = holdersByRequest.get(request);
		if (holder != null) {
			holder.applyBusyState(action, busy);
		}
	}

	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		// create a new view
		final ViewGroup rowView = (ViewGroup) inflateView(parent, R.layout.item_fm_friend_request);

		return new ViewHolder(rowView);
	}

	public void bindHolder(ViewHolder holder, int position) {
		FriendRequest request = (FriendRequest) getItemAt(position);
		request.display(holder.avatar);
		holder.name.setText(request.getDisplayName());
		// A recycled holder may still be fading its overlay for the request it showed before. The
		// fade is cancelled and alpha reset so this row appears exactly as its busy flag says,
		// with no animation.
		boolean busy = busyRequests.contains(request);
		holder.busyOverlay.animate().cancel();
		holder.busyOverlay.setAlpha(1);
		holder.busyOverlay.setVisibility(busy ? View.VISIBLE : View.GONE);
		holder.accept.setEnabled(!busy);
		holder.decline.setEnabled(!busy);
		// The holder is first unmapped from its previous request. Example: holder H showed A and
		// is now bound to B. The entry A→H is removed and B→H is added, so a later
		// setRequestBusy(A, …) no longer changes B's row.
		holdersByRequest.values().remove(holder);
		holdersByRequest.put(request, holder);
	}

	public void setDeclineCallback(ModelListAdapter<RecyclerView.ViewHolder, FriendRequest>.ItemClickListener<FriendRequest> callback) {
		this.declineCallback = callback;
	}

	public void setAcceptCallback(ModelListAdapter<RecyclerView.ViewHolder, FriendRequest>.ItemClickListener<FriendRequest> callback) {
		this.acceptCallback = callback;
	}

	/**
	 * Inner, not static, so the handlers can reach the adapter's callbacks, activity and profile
	 * navigator.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.avatar)
		ImageView avatar;
		@BindView(R.id.name)
		TextView name;
		@BindView(R.id.friend_request_accept)
		View accept;
		@BindView(R.id.friend_request_decline)
		View decline;
		@BindView(R.id.busy_overlay)
		View busyOverlay;

		public ViewHolder(ViewGroup parent) {
			super(parent);
			ButterKnife.bind(this, parent);
		}

		@OnClick(R.id.friend_request_accept)
		void onAccept() {
			Logger2.logEmpty();
			acceptCallback.dispatchClick(this);
		}

		@OnClick(R.id.friend_request_decline)
		void onDecline() {
			Logger2.logEmpty();
			declineCallback.dispatchClick(this);
		}

		@OnClick(R.id.avatar)
		void onAvatarClick(View view) {
			openSenderProfile(view);
		}

		@OnClick(R.id.name)
		void onNameClick(View view) {
			openSenderProfile(view);
		}

		/**
		 * The request is looked up by the holder's current adapter position at tap time, not by
		 * the one it was bound with.
		 */
		private void openSenderProfile(View view) {
			profileNavigator.openProfile(activity,
					((FriendRequest) getItemAt(getAdapterPosition())).getSender().getId());
		}

		/**
		 * The buttons are re-enabled immediately when busy ends, even though the overlay is still
		 * fading. Idle fades the overlay from full alpha to 0 over 1000 ms and hides it when the
		 * fade ends. Busy shows it at once.
		 */
		private void applyBusyState(final RequestAction action, Boolean busy) {
			Logger2.logWarning(busy);

			accept.setEnabled(!busy);
			decline.setEnabled(!busy);

			if (!busy) {
				busyOverlay.setAlpha(1);
				busyOverlay.animate()
						.alpha(0)
						.setDuration(1000)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {

							}

							@Override
							public void onAnimationEnd(Animator animation) {
								busyOverlay.setVisibility(View.GONE);
							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						});
			} else {
				// A running fade is cancelled so it stops lowering alpha. Visibility is then set
				// last so the overlay ends up shown.
				busyOverlay.animate().cancel();
				busyOverlay.setAlpha(1);
				busyOverlay.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public enum RequestAction {
		ACCEPT, DECLINE
	}
}
