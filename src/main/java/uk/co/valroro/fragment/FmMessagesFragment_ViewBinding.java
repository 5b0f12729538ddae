/*
 * Attaches FmMessagesFragment's empty-list text to its view and sends debounced taps on the
 * start-new-chat view to startNewChat. unbind clears both and throws if called again.
 */
package uk.co.valroro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class FmMessagesFragment_ViewBinding implements Unbinder {
  private FmMessagesFragment target;

  private View startNewChatView;

  public FmMessagesFragment_ViewBinding(final FmMessagesFragment target, View source) {
    this.target = target;

    View view;
    target.noChatsCta = Utils.findRequiredViewAsType(source, R.id.fm_messages_no_chats_cta, "field 'noChatsCta'", TextView.class);
    // Only the click is bound here; the fragment keeps no field for this view, so the reference is
    // held locally for unbind.
    view = Utils.findRequiredView(source, R.id.start_new_chat, "method 'startNewChat'");
    startNewChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startNewChat();
      }
    });
  }

  @Override
  public void unbind() {
    FmMessagesFragment target = this.target;
    // target is cleared on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noChatsCta = null;

    // Removing the listener drops its captured reference to the fragment.
    startNewChatView.setOnClickListener(null);
    startNewChatView = null;
  }
}
