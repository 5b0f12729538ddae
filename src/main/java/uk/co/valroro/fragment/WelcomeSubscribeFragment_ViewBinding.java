/*
 * Binds a web view and a continue button into a subscribe fragment's fields, and releases them
 * again once.
 */
package uk.co.valroro.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class WelcomeSubscribeFragment_ViewBinding implements Unbinder {
  private WelcomeSubscribeFragment target;

  public WelcomeSubscribeFragment_ViewBinding(WelcomeSubscribeFragment target, View source) {
    this.target = target;

    // Required lookups, so a layout missing either view fails at bind time rather than later on
    // use.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.continueButton = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton'");
  }

  @Override
  public void unbind() {
    WelcomeSubscribeFragment target = this.target;
    // A second unbind call throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.continueButton = null;
  }
}
