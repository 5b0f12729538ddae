/*
 * Fills the avatar, name and select views of a FriendNewMessageAdapter row by id; here select is
 * an ImageView. unbind() nulls the fields and forgets the holder, so a second call throws.
 */
package uk.co.valroro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class FriendNewMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendNewMessageAdapter.ViewHolder target;

  public FriendNewMessageAdapter$ViewHolder_ViewBinding(FriendNewMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The lookup throws if select is not an ImageView, since the holder sets images on it.
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendNewMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.select = null;
  }
}
