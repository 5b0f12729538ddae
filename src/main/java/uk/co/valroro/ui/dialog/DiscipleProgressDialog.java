/*
 * Shows a full-screen, untitled, non-cancelable progress dialog around a CircleProgressBar.
 * newInstance stores the percentage flag in the fragment arguments, so the flag survives
 * re-creation of the fragment. onCreateDialog inflates the layout, builds the Dialog, tints the
 * status bar, binds progressBar and only then reads the flag. progressBar stays null until
 * onCreateDialog has bound it.
 */
package uk.co.valroro.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.horseriders.R;

/**
 * Uses CircleProgressBar
 *
 */
public class DiscipleProgressDialog extends DialogFragment {

    @BindView(R.id.dialog_progressbar)
    CircleProgressBar progressBar;

    public static DiscipleProgressDialog newInstance(boolean showProgressPercentage) {
        DiscipleProgressDialog dialog = new DiscipleProgressDialog();
        Bundle args = new Bundle();
        args.putBoolean("show_progress_percentage", showProgressPercentage);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // With a null parent the layout's root params are dropped, so MATCH_PARENT params are set
        // by hand on the next line.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.myprogressdialog, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

        // Calling dismiss directly means the back key closes the dialog even though it is made
        // non-cancelable below.
        Dialog dialog = new Dialog(getActivity()) {
            @Override //To Cancel onBackPressed() on the ProgressDialog
            public void onBackPressed() {
                dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // An empty ColorDrawable draws nothing, so the default window background is removed and
        // only the inflated layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        applyStatusBarColor(ContextCompat.getColor(getActivity(), R.color.ref_statusbar_color), dialog);

        // Must run before the flag check, because progressBar is null until bound.
        ButterKnife.bind(this, view);

        // Both the fragment and its Dialog are set non-cancelable, so touches outside the dialog
        // never close it.
        setCancelable(false);
        dialog.setCancelable(false);

        // Expects the fragment to come from newInstance; without arguments getArguments() returns
        // null here.
        if (getArguments().getBoolean("show_progress_percentage")) {
            progressBar.setShowProgressText(true);
        }

        return dialog;
    }

    /**
     * Does nothing below API 21; from Lollipop on, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
     * window paint the status bar in the given colour.
     */
    public void applyStatusBarColor(int color, Dialog dialog) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
