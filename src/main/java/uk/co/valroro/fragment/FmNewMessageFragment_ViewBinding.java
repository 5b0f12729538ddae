/*
 * Attaches FmNewMessageFragment's "to" text and Continue button to the layout's views and sends
 * debounced Continue taps to nextScreen. unbind nulls both fields and may run once.
 */
package uk.co.valroro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class FmNewMessageFragment_ViewBinding implements Unbinder {
  private FmNewMessageFragment target;

  private View continueButtonView;

  public FmNewMessageFragment_ViewBinding(final FmNewMessageFragment target, View source) {
    this.target = target;

    View view;
    target.toLine = Utils.findRequiredViewAsType(source, R.id.fm_chat_to, "field 'toLine'", TextView.class);
    // A missing view makes this lookup fail; the description string names the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'nextScreen'");
    target.continueButton = view;
    continueButtonView = view;
    // Rapid repeat taps are dropped, so one burst does not send nextScreen's request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextScreen();
      }
    });
  }

  @Override
  public void unbind() {
    FmNewMessageFragment target = this.target;
    // The first unbind clears target, so any repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toLine = null;
    target.continueButton = null;

    // Detaching the listener drops its captured reference to the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
