/*
 * Binds views from the activity's layout into fields of LoggedInMainActivity, and undoes that
 * binding later. The constructor resolves six required views and fails if any is missing from the
 * layout. It also wires the optional equalizer indicator, when present, to target.eqClick().
 * unbind() nulls the same fields and detaches that click listener. It may run only once per
 * binding.
 */
package uk.co.valroro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class LoggedInMainActivity_ViewBinding implements Unbinder {
  private LoggedInMainActivity target;

  /**
   * Holds the equalizer view only so unbind() can remove its listener; stays null when the layout
   * has no eq_indicator.
   */
  private View eqIndicatorView;

  public LoggedInMainActivity_ViewBinding(final LoggedInMainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field name in the message when the id is missing or,
    // for the typed ones, the view has a different class.
    target.bannerText = Utils.findRequiredViewAsType(source, R.id.live_stream_text, "field 'bannerText'", TextView.class);
    target.liveStreamBanner = Utils.findRequiredView(source, R.id.live_stream_banner, "field 'liveStreamBanner'");
    target.bannerCloseButton = Utils.findRequiredView(source, R.id.live_stream_close, "field 'bannerCloseButton'");
    target.notificationBannerFm = Utils.findRequiredView(source, R.id.notification_banner_chat, "field 'notificationBannerFm'");
    target.notificationBannerChatText = Utils.findRequiredViewAsType(source, R.id.notification_banner_chat_text, "field 'notificationBannerChatText'", TextView.class);
    target.notificationBannerChatClose = Utils.findRequiredView(source, R.id.notification_banner_chat_close, "field 'notificationBannerChatClose'");
    // The equalizer indicator is optional in the layout
    view = source.findViewById(R.id.eq_indicator);
    if (view != null) {
      eqIndicatorView = view;
      // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
      // eqClick() once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.eqClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoggedInMainActivity target = this.target;
    // A second unbind() finds target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerText = null;
    target.liveStreamBanner = null;
    target.bannerCloseButton = null;
    target.notificationBannerFm = null;
    target.notificationBannerChatText = null;
    target.notificationBannerChatClose = null;

    if (eqIndicatorView != null) {
      eqIndicatorView.setOnClickListener(null);
      eqIndicatorView = null;
    }
  }
}
