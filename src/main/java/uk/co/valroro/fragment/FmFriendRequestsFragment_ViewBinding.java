/*
 * Binds addFriendButton and noPendingCta from the inflated layout and routes debounced bottom_bar
 * clicks to nextScreen. unbind clears both fields and the listener, and throws if called a second
 * time.
 */
package uk.co.valroro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class FmFriendRequestsFragment_ViewBinding implements Unbinder {
  private FmFriendRequestsFragment target;

  /**
   * The bottom bar has no fragment field, so its view is kept here only to remove the listener in
   * unbind.
   */
  private View bottomBarView;

  public FmFriendRequestsFragment_ViewBinding(final FmFriendRequestsFragment target,
      View source) {
    this.target = target;

    View view;
    target.addFriendButton = Utils.findRequiredView(source, R.id.addFriendBtn, "field 'addFriendButton'");
    target.noPendingCta = Utils.findRequiredViewAsType(source, R.id.fm_requests_no_pending_cta, "field 'noPendingCta'", TextView.class);
    // The bottom bar must exist in the layout, or lookup fails with an exception naming
    // nextScreen.
    view = Utils.findRequiredView(source, R.id.bottom_bar, "method 'nextScreen'");
    bottomBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextScreen();
      }
    });
  }

  @Override
  public void unbind() {
    FmFriendRequestsFragment target = this.target;
    // target is nulled on the first call, so any later unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFriendButton = null;
    target.noPendingCta = null;

    bottomBarView.setOnClickListener(null);
    bottomBarView = null;
  }
}
