/*
 * Hosts an EventViewFragment in the container and passes it the launching intent's extras
 * unchanged as its arguments; the parcelable "event" extra is also read into a field.
 */
package uk.co.valroro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import uk.co.valroro.fragment.EventViewFragment;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Event;

public class EventViewActivity extends DiscipleBaseActivity {
  private Event event;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_event_detail);

    FragmentManager fm = getSupportFragmentManager();
    Fragment mainFragment = new EventViewFragment();
    mainFragment.setArguments(getIntent().getExtras());

    // replace rather than add, so a recreated activity swaps out the restored fragment instead of
    // stacking a second one on top.
    fm.beginTransaction().replace(R.id.container, mainFragment).commit();
    event = getIntent().getParcelableExtra("event");
  }
}
