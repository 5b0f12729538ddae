/*
 * Shows a dialog where the signed-in user writes a livestream post beside their avatar, and hands
 * the text to a PostListener given at construction. onCreateDialog inflates the layout, builds the
 * AlertDialog and wires both the post button and the keyboard Go action to the same path:
 * isPostLengthValid, then submitPost. submitPost locks the input and shows the loader before
 * passing non-empty text to the listener, and restores the controls itself only when the text is
 * empty. The instance is retained across configuration changes, and onDestroyView clears the
 * retained dialog's dismiss message as its view is torn down.
 */
package uk.co.valroro.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.valroro.dialog.error.ErrorDialogHelper;
import uk.co.valroro.helpers.AlertDialogHelper;
import uk.co.valroro.helpers.TimestampFormatter;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.ImageStyle;
import uk.co.valroro.model.PostImage;
import uk.co.valroro.model.User;

public class NewLivestreamPostDialogFragment extends DialogFragment {

    public interface PostListener {

        void onPostSubmit(String postText);
    }

    public static final String TAG = NewLivestreamPostDialogFragment.class.getSimpleName();
    private AlertDialog.Builder dialogBuilder;
    private View loader;
    private View postButton;
    private EditText postText;
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null.
     */
    private PostListener listener;

    public NewLivestreamPostDialogFragment() { }

    @SuppressLint("ValidFragment")
    public NewLivestreamPostDialogFragment(PostListener listener) {
        this.listener = listener;
        // Retaining the instance keeps the listener reference across configuration changes, since
        // the listener is not stored in the arguments.
        setRetainInstance(true);
    }

    @NonNull    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog, not a container, hosts this view.
        final View layout = inflater.inflate(R.layout.popup_new_livestream_post, null);

        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(layout);
        final Dialog dialog = dialogBuilder.create();

        TimestampFormatter.record(System.currentTimeMillis());

        postText = (EditText) layout.findViewById(R.id.newPostText);

        postText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Forces the soft keyboard open while the field has focus; the Go action below
                    // switches it to hidden before submitting.
                    dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        loader = layout.findViewById(R.id.loader);

        postButton = layout.findViewById(R.id.post);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPostLengthValid()) {
                    submitPost();
                }
            }
        });

        postText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns true for Go whether or not the length check passes, so the action is
                // consumed either way; any other action returns false and is left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    if (isPostLengthValid()) {
                        submitPost();
                    }
                    return true;
                }
                return false;
            }
        });

        ImageView thumb = (ImageView) layout.findViewById(R.id.statusitem_postedbythumb);
        // Falls back to the bundled default avatar when the stored user has no image.
        PostImage image = User.load(getActivity()).getImage();

        if (image != null) {
            image.display(thumb, ImageStyle.ROUNDED_AVATAR);
        } else {
            thumb.setImageResource(R.drawable.icon_user_avatar_default);
        }

        return dialog;
    }

    private boolean isPostLengthValid() {
        // Counts UTF-16 chars of the current text: 1000 passes, 1001 shows the limit alert and
        // blocks submission. The alert only informs and does not trim the text.
        if (postText.getEditableText().toString().length() > 1000) {
            new AlertDialog.Builder(getActivity())
                    .setView(AlertDialogHelper.Companion.createView(getActivity(), R.string.live_chat_max_chars_title, R.string.live_chat_max_chars_desc))
                    .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

            return false;
        }

        return true;
    }

    private void submitPost() {
        // The loader is shown and the controls are disabled before the listener runs, so a second
        // tap or Go cannot submit again; on the listener path they stay disabled here.
        loader.setVisibility(View.VISIBLE);
        postText.setEnabled(false);
        postButton.setEnabled(false);
        String postTextString = postText.getEditableText().toString();

        // TextUtils.isEmpty is true only for a null or zero-length string, so an empty box shows
        // the no-content error while whitespace-only text is passed on.
        if (!TextUtils.isEmpty(postTextString)) {
            listener.onPostSubmit(postTextString);
        } else {
            ErrorDialogHelper.show(
                    getActivity(),
                    getResources().getString(R.string.error_message_nocontent),
                    getResources().getString(R.string.error_message_nocontent_desc));

            // Undoes the lock from the start of this method so the user can type and try again.
            loader.setVisibility(View.GONE);
            postText.setEnabled(true);
            postButton.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Clear the dismiss message of a retained dialog
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }
}
