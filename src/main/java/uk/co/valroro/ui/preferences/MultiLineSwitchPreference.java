/*
 * Switch preference whose title can wrap over several lines instead of staying on one line.
 */
package uk.co.valroro.ui.preferences;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MultiLineSwitchPreference extends SwitchPreference {

    public MultiLineSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiLineSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineSwitchPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Uses the platform's standard title id. The null check lets the preference work with a
        // layout that has no such view, and setSingleLine(false) lets a long title wrap.
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setSingleLine(false);
        }
    }
}
