/*
 * Connects ConversationDetailActivity's participant list and leave button fields to views found in
 * a given root, and releases them again. The constructor throws if either id is missing or holds a
 * view of the wrong type. unbind nulls both fields and works once only, a second call throwing
 * IllegalStateException.
 */
package uk.co.valroro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.ui.views.DiscipleRecyclerView;

public class ConversationDetailActivity_ViewBinding implements Unbinder {
  private ConversationDetailActivity activity;

  public ConversationDetailActivity_ViewBinding(ConversationDetailActivity activity,
      View source) {
    this.activity = activity;

    activity.participantsView = Utils.findRequiredViewAsType(source, R.id.participants_list, "field 'participantsView'", DiscipleRecyclerView.class);
    activity.leaveConversationButton = Utils.findRequiredViewAsType(source, R.id.leave_conversation, "field 'leaveConversationButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.participantsView = null;
    target.leaveConversationButton = null;
  }
}
