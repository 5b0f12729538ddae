/*
 * Binds and releases the paywall fragment's views. The constructor looks up six views in the
 * inflated layout and stores them in the fragment's fields. unbind clears those fields and allows
 * only one release.
 */
package uk.co.valroro.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class WelcomeSubscribeFragment2_ViewBinding implements Unbinder {
  private WelcomeSubscribeFragment2 target;

  public WelcomeSubscribeFragment2_ViewBinding(WelcomeSubscribeFragment2 target, View source) {
    this.target = target;

    // A plain findViewById lookup, so notNow is null when the layout lacks it; the fragment checks
    // for this. paywalltext1 is also optional, and the remaining four views are required lookups
    // that fail if missing.
    target.notNow = source.findViewById(R.id.not_now);
    target.paywalltext1 = Utils.findOptionalViewAsType(source, R.id.paywalltext1, "field 'paywalltext1'", TextView.class);
    target.paywalltext2 = Utils.findRequiredViewAsType(source, R.id.paywalltext2, "field 'paywalltext2'", TextView.class);
    target.subscriptionsListContainer = Utils.findRequiredView(source, R.id.subscriptions_list_container, "field 'subscriptionsListContainer'");
    target.subscriptionsList = Utils.findRequiredViewAsType(source, R.id.subscriptions_list, "field 'subscriptionsList'", RecyclerView.class);
    target.logout = Utils.findRequiredView(source, R.id.logout, "field 'logout'");
  }

  @Override
  public void unbind() {
    WelcomeSubscribeFragment2 target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping references to views it no longer
    // shows.
    target.notNow = null;
    target.paywalltext1 = null;
    target.paywalltext2 = null;
    target.subscriptionsListContainer = null;
    target.subscriptionsList = null;
    target.logout = null;
  }
}
