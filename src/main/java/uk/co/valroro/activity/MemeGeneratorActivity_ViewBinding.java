/*
 * Binds the five views of the meme editor layout into MemeGeneratorActivity's fields and clears
 * them again in unbind(). Every lookup is required and type-checked.
 */
package uk.co.valroro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.ui.MemeEditText;
import uk.co.valroro.ui.views.MemeImageView;

public class MemeGeneratorActivity_ViewBinding implements Unbinder {
  private MemeGeneratorActivity target;

  public MemeGeneratorActivity_ViewBinding(MemeGeneratorActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // class.
    target.memeImage = Utils.findRequiredViewAsType(source, R.id.meme_image, "field 'memeImage'", MemeImageView.class);
    target.upperLine = Utils.findRequiredViewAsType(source, R.id.meme_upper_line, "field 'upperLine'", MemeEditText.class);
    target.lowerLine = Utils.findRequiredViewAsType(source, R.id.meme_lower_line, "field 'lowerLine'", MemeEditText.class);
    target.saveMemeButton = Utils.findRequiredViewAsType(source, R.id.saveMemeButton, "field 'saveMemeButton'", TextView.class);
    target.memeAppSignature = Utils.findRequiredViewAsType(source, R.id.meme_app_signature, "field 'memeAppSignature'", MemeEditText.class);
  }

  @Override
  public void unbind() {
    MemeGeneratorActivity target = this.target;
    // Clearing target first makes any later unbind() call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memeImage = null;
    target.upperLine = null;
    target.lowerLine = null;
    target.saveMemeButton = null;
    target.memeAppSignature = null;
  }
}
