/*
 * ButterKnife view binding for LiveStreamChatFragment: the constructor looks up each annotated id
 * in the inflated view and writes it into the matching fragment field, and unbind nulls those
 * fields again. The binding holds the fragment only until unbind, which may run only once.
 */
package uk.co.valroro.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class LiveStreamChatFragment_ViewBinding implements Unbinder {
  private LiveStreamChatFragment target;

  /**
   * Each lookup throws if the id is missing from source; the AsType variant also checks the view's
   * class, while mWriteComment and mCommentLayout stay plain Views with no cast.
   */
  public LiveStreamChatFragment_ViewBinding(LiveStreamChatFragment target, View source) {
    this.target = target;

    target.chatView = Utils.findRequiredViewAsType(source, R.id.live_chat_view, "field 'chatView'", ViewGroup.class);
    target.mWriteComment = Utils.findRequiredView(source, R.id.write_comment, "field 'mWriteComment'");
    target.mCommentLayout = Utils.findRequiredView(source, R.id.comment_layout, "field 'mCommentLayout'");
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'mScrollLayout'", ScrollView.class);
    target.mConnectingOverlay = Utils.findRequiredViewAsType(source, R.id.connecting_overlay, "field 'mConnectingOverlay'", LinearLayout.class);
    target.mTooFullOverlay = Utils.findRequiredViewAsType(source, R.id.too_full_overlay, "field 'mTooFullOverlay'", RelativeLayout.class);
    target.mTooFullMessage = Utils.findRequiredViewAsType(source, R.id.too_full_message, "field 'mTooFullMessage'", TextView.class);
    target.mChatLimitedWhy = Utils.findRequiredViewAsType(source, R.id.chat_limited_why, "field 'mChatLimitedWhy'", TextView.class);
    target.mConnectingError = Utils.findRequiredViewAsType(source, R.id.connecting_error_overlay, "field 'mConnectingError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveStreamChatFragment target = this.target;
    // A second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is released before the fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.chatView = null;
    target.mWriteComment = null;
    target.mCommentLayout = null;
    target.mScrollLayout = null;
    target.mConnectingOverlay = null;
    target.mTooFullOverlay = null;
    target.mTooFullMessage = null;
    target.mChatLimitedWhy = null;
    target.mConnectingError = null;
  }
}
