/*
 * Connects FmChatFragment's view fields and click handlers to an inflated layout, then undoes that
 * on unbind. The constructor looks up each required view by id and assigns it to the fragment's
 * field. It routes debounced clicks on the header, send button and load-earlier view to
 * goToDetailView, send and loadEarlierMessages. unbind clears the fields and listeners and works
 * only once.
 */
package uk.co.valroro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class FmChatFragment_ViewBinding implements Unbinder {
  private FmChatFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View toLineView;

  private View sendButtonView;

  private View loadEarlierMessagesView;

  public FmChatFragment_ViewBinding(final FmChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout lacks
    // the id.
    view = Utils.findRequiredView(source, R.id.fm_chat_to, "field 'toLine' and method 'goToDetailView'");
    target.toLine = Utils.castView(view, R.id.fm_chat_to, "field 'toLine'", TextView.class);
    toLineView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToDetailView(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.fm_chat_content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_chat_send, "field 'sendButton' and method 'send'");
    target.sendButton = Utils.castView(view, R.id.fm_chat_send, "field 'sendButton'", TextView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_load_earlier_messages, "field 'loadEarlierMessages' and method 'loadEarlierMessages'");
    target.loadEarlierMessages = view;
    loadEarlierMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadEarlierMessages();
      }
    });
  }

  @Override
  public void unbind() {
    FmChatFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toLine = null;
    target.content = null;
    target.sendButton = null;
    target.loadEarlierMessages = null;

    toLineView.setOnClickListener(null);
    toLineView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    loadEarlierMessagesView.setOnClickListener(null);
    loadEarlierMessagesView = null;
  }
}
