/*
 * Tab host for event lists, whose tab titles come from the event_tabs array resource. When the
 * host activity implements IToolbared, its toolbar settings are replaced once the view exists.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.EventDirection;
import uk.co.valroro.ui.common.IToolbared;
import uk.co.valroro.ui.common.ToolbarSettings;

public class EventTabsFragment extends BaseTabFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof IToolbared) {
            ((IToolbared) getActivity()).setToolbarSettings(ToolbarSettings.Companion.create(false));
        }
    }

    @Override
    protected Fragment createFragment(int position) {
        // The position indexes EventDirection.values() directly, so tab order follows enum order.
        // A position with no matching constant throws ArrayIndexOutOfBoundsException.
        return EventListFragment.newInstance(EventDirection.values()[position]);
    }

    @Override
    protected int getTitlesResId() {
        return R.array.event_tabs;
    }
}
