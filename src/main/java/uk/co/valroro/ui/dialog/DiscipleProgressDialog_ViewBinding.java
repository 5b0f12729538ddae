/*
 * Binds and releases the progressBar view of a DiscipleProgressDialog. The constructor looks up
 * dialog_progressbar in the given view and throws if the view is missing or is not a
 * CircleProgressBar. unbind clears both the field and its own target reference.
 */
package uk.co.valroro.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.horseriders.R;

public class DiscipleProgressDialog_ViewBinding implements Unbinder {
  private DiscipleProgressDialog target;

  public DiscipleProgressDialog_ViewBinding(DiscipleProgressDialog target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_progressbar, "field 'progressBar'", CircleProgressBar.class);
  }

  @Override
  public void unbind() {
    DiscipleProgressDialog target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
