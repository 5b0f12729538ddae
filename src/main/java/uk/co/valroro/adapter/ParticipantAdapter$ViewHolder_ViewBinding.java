/*
 * Binds a ParticipantAdapter.ViewHolder to its layout. The constructor looks up five required
 * views by id, stores them in the holder's fields, and attaches click listeners to the avatar and
 * name views that call the holder's click methods. unbind reverses this once, nulling the fields
 * and detaching both listeners.
 */
package uk.co.valroro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class ParticipantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParticipantAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View avatarView;

  private View nameView;

  public ParticipantAdapter$ViewHolder_ViewBinding(final ParticipantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the quoted text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // Repeated clicks in quick succession reach onAvatarClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onNameClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameClick(v);
      }
    });
    // These three views get no listener, so no view reference is kept for unbind.
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.requestSent = Utils.findRequiredViewAsType(source, R.id.request_sent, "field 'requestSent'", TextView.class);
    target.sendMsg = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ParticipantAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.select = null;
    target.requestSent = null;
    target.sendMsg = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}
