/*
 * Attaches FmFriendsFragment's add-friend button and call-to-action text to views in the given
 * layout. Taps on the button go to nextScreen. unbind undoes the attachment and may run once.
 */
package uk.co.valroro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class FmFriendsFragment_ViewBinding implements Unbinder {
  private FmFriendsFragment target;

  private View addFriendButtonView;

  public FmFriendsFragment_ViewBinding(final FmFriendsFragment target, View source) {
    this.target = target;

    View view;
    // A missing view makes this lookup fail; the description string names the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.addFriendButton, "field 'addFriendButton' and method 'nextScreen'");
    target.addFriendButton = view;
    addFriendButtonView = view;
    // The debouncing listener ignores rapid repeat taps, so nextScreen is not called twice for one
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextScreen();
      }
    });
    target.addFriendCta = Utils.findRequiredViewAsType(source, R.id.fm_add_friend_cta, "field 'addFriendCta'", TextView.class);
  }

  @Override
  public void unbind() {
    FmFriendsFragment target = this.target;
    // The first unbind clears target, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFriendButton = null;
    target.addFriendCta = null;

    // The anonymous listener holds the fragment, so it is detached to drop that reference.
    addFriendButtonView.setOnClickListener(null);
    addFriendButtonView = null;
  }
}
