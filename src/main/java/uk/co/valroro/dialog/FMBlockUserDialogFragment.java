/*
 * Shows a yes/no dialog naming the user passed to newInstance. On yes, it hands that user's id as
 * a decimal string to IgnoreUserService.update. It extends the framework DialogFragment, not the
 * support one, so it is shown through an activity's getFragmentManager. The application component
 * fills the fields in onCreate, before onCreateDialog uses them.
 */
package uk.co.valroro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import javax.inject.Inject;

import uk.co.valroro.api.service.IgnoreUserService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.AccountHelper;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.horseriders.R;

/**
 * Asks whether to block (ignore) a user of the friends and messages area; on yes the user is
 * ignored through IgnoreUserService.
 */
public class FMBlockUserDialogFragment extends DialogFragment {

    private static final String ARG_USER_ID = "user_id";
    private static final String ARG_USER_NAME = "user_name";

    @Inject NavHelper navHelper;
    @Inject IgnoreUserService ignoreUserService;
    @Inject AccountHelper accountHelper;

    public static FMBlockUserDialogFragment newInstance(long userId, String userName) {
        FMBlockUserDialogFragment fragment = new FMBlockUserDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        args.putString(ARG_USER_NAME, userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on the arguments that newInstance sets.
        final long userId = getArguments().getLong(ARG_USER_ID);
        // A null name is shown as an empty string in the message.
        String name = getArguments().getString(ARG_USER_NAME);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.fmprofile_block_user_title)
                .setMessage(getString(R.string.fmprofile_block_user_message, name == null ? "" : name))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // userId is final so the listener can capture it. It is sent as text, so
                        // 42 becomes "42".
                        ignoreUserService.update(String.valueOf(userId));
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .create();
    }
}
