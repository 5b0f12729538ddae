/*
 * Copies the views of one event row into an EventAdapter.ViewHolder and later clears them. The
 * constructor looks up each field's view by id inside the row and stores it on the holder.
 * unbind() nulls the same fields and drops the holder, so it works once per binding.
 */
package uk.co.valroro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class EventAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets this to null, which is how a second unbind() is detected.
   */
  private EventAdapter.ViewHolder target;

  public EventAdapter$ViewHolder_ViewBinding(EventAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row, or the view is not a TextView,
    // the lookup throws with the quoted field name in the message. The three event_button ids are
    // read as TextViews as well.
    target.gigeventDayOfWeek = Utils.findRequiredViewAsType(source, R.id.gigevent_dayofweek, "field 'gigeventDayOfWeek'", TextView.class);
    target.gigeventDayOfMonth = Utils.findRequiredViewAsType(source, R.id.gigevent_dayofmonth, "field 'gigeventDayOfMonth'", TextView.class);
    target.gigeventMonth = Utils.findRequiredViewAsType(source, R.id.gigevent_month, "field 'gigeventMonth'", TextView.class);
    target.gigeventYear = Utils.findRequiredViewAsType(source, R.id.gigevent_year, "field 'gigeventYear'", TextView.class);
    target.gigeventName = Utils.findRequiredViewAsType(source, R.id.gigevent_name, "field 'gigeventName'", TextView.class);
    target.gigeventVenue = Utils.findRequiredViewAsType(source, R.id.gigevent_venue, "field 'gigeventVenue'", TextView.class);
    target.gigeventLocation = Utils.findRequiredViewAsType(source, R.id.gigevent_location, "field 'gigeventLocation'", TextView.class);
    target.gigeventTime = Utils.findRequiredViewAsType(source, R.id.gigevent_time, "field 'gigeventTime'", TextView.class);
    target.eventButton1 = Utils.findRequiredViewAsType(source, R.id.event_button_1, "field 'eventButton1'", TextView.class);
    target.eventButton2 = Utils.findRequiredViewAsType(source, R.id.event_button_2, "field 'eventButton2'", TextView.class);
    target.eventButton3 = Utils.findRequiredViewAsType(source, R.id.event_button_3, "field 'eventButton3'", TextView.class);
  }

  @Override
  public void unbind() {
    EventAdapter.ViewHolder target = this.target;
    // The holder is copied to a local and the field cleared before any field is nulled, so a
    // repeated call throws instead of touching an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gigeventDayOfWeek = null;
    target.gigeventDayOfMonth = null;
    target.gigeventMonth = null;
    target.gigeventYear = null;
    target.gigeventName = null;
    target.gigeventVenue = null;
    target.gigeventLocation = null;
    target.gigeventTime = null;
    target.eventButton1 = null;
    target.eventButton2 = null;
    target.eventButton3 = null;
  }
}
