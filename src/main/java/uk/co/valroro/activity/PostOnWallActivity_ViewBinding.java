/*
 * Binds the post composer's nine views into PostOnWallActivity's fields and clears them in
 * unbind(). Three of them are taken as plain Views and the rest are type-checked. A missing id
 * fails at bind time.
 */
package uk.co.valroro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import uk.co.valroro.horseriders.R;

public class PostOnWallActivity_ViewBinding implements Unbinder {
  private PostOnWallActivity target;

  public PostOnWallActivity_ViewBinding(PostOnWallActivity target, View source) {
    this.target = target;

    // These three are bound as plain View with no class check, so the layout may use any view type
    // for them.
    target.addMemeButton = Utils.findRequiredView(source, R.id.add_meme_button, "field 'addMemeButton'");
    target.addGifButton = Utils.findRequiredView(source, R.id.add_gif_button, "field 'addGifButton'");
    target.postSettingsButton = Utils.findRequiredView(source, R.id.post_settings_button, "field 'postSettingsButton'");
    target.postImageView = Utils.findRequiredViewAsType(source, R.id.newPostImageView, "field 'postImageView'", ImageView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.post, "field 'postButton'", Button.class);
    target.postMessageText = Utils.findRequiredViewAsType(source, R.id.newPostText, "field 'postMessageText'", EditText.class);
    target.addMediaView = Utils.findRequiredViewAsType(source, R.id.addMedia, "field 'addMediaView'", ImageView.class);
    // gif_image must be a Fresco SimpleDraweeView, since the typed lookup throws on any other
    // class.
    target.gifImage = Utils.findRequiredViewAsType(source, R.id.gif_image, "field 'gifImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PostOnWallActivity target = this.target;
    // Nulling target first makes a repeated unbind() throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addMemeButton = null;
    target.addGifButton = null;
    target.postSettingsButton = null;
    target.postImageView = null;
    target.loader = null;
    target.postButton = null;
    target.postMessageText = null;
    target.addMediaView = null;
    target.gifImage = null;
  }
}
