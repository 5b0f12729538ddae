/*
 * Builds its content in onCreateView, so the DialogFragment's default Dialog hosts the inflated
 * layout. newInstance stores only the cancelable flag in the arguments. onCreateView reads the
 * flag back, removes the title, binds progressBar and applies the flag to both the fragment and
 * the dialog.
 */
package uk.co.valroro.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.valroro.horseriders.R;

/**
 * Uses a simple ProgressBar
 * see simple_progress_dialog.xml
 */
public class SimpleProgressDialog extends DialogFragment {

    @BindView(R.id.dialog_progressbar)
    ProgressBar progressBar;

    public static SimpleProgressDialog newInstance(boolean showButtons, boolean cancelable) {
        SimpleProgressDialog dialog = new SimpleProgressDialog();
        Bundle args = new Bundle();
        args.putBoolean("ARGS_CANCELABLE", cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Missing arguments or a missing key both count as not cancelable.
        final boolean isCancelable = bundle != null && bundle.getBoolean("ARGS_CANCELABLE", false);
        View view = inflater.inflate(R.layout.simple_progress_dialog, container, false);

        // A window feature has to be requested before content is added, which is why this happens
        // before the view is returned and attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);

        setCancelable(isCancelable);
        getDialog().setCancelable(isCancelable);
        // A transparent background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }
}
