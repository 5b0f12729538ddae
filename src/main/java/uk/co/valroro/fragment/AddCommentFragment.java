/*
 * Holds a comment input with a send button and a sticker button. send trims the text, drops blank
 * input, checks email confirmation through the injected loaders, then hands the asset id and text
 * to the hosting CommentsActivity. The sticker button runs the same check before swapping the
 * activity's root view content for a new fragment. Both actions need the injection done in
 * onCreate and a CommentsActivity host; with any other host they do nothing after the check.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.api.AssetType;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.dialog.EmailConfirmationDialog;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionStatusManager;

/**
 * The commenting bar under a post's comments. A comment needs a confirmed email (otherwise the
 * confirmation dialog is shown); blank text is not sent. The text goes to the hosting
 * CommentsActivity, which posts it; so does a sticker picked from the sticker picker.
 */
public class AddCommentFragment extends RxFragment {

    private static final String ARG_ASSET_ID = "asset_id";
    private static final String ARG_ASSET_TYPE = "asset_type";

    @Inject Configuration.ConfigurationLoader configurationLoader;
    @Inject User.UserLoader userLoader;
    @Inject SubscriptionStatusManager subscriptionStatusManager;

    private EditText commentText;

    /**
     * Use this instead of the constructor so the asset id and type travel in the arguments bundle
     * and are restored when the fragment is recreated.
     */
    public static AddCommentFragment newInstance(long assetId, AssetType assetType) {
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ASSET_ID, assetId);
        args.putSerializable(ARG_ASSET_TYPE, assetType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onCreateView, because the click handlers use the injected loaders.
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_comment, container, false);
        commentText = (EditText) view.findViewById(R.id.comment_text);
        view.findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // The sticker picker takes the comments' place until a sticker is picked (CommentsActivity).
        view.findViewById(R.id.comment_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email is checked first, so an unconfirmed member sees the dialog even when the
                // host is not a CommentsActivity.
                if (emailConfirmed() && getActivity() instanceof CommentsActivity) {
                    // The new ProfileActivity2 replaces whatever fills the activity's root view,
                    // and addToBackStack lets Back restore the previous content.
                    getFragmentManager().beginTransaction()
                            .replace(((CommentsActivity) getActivity()).getRootViewId(), new ProfileActivity2())
                            .addToBackStack(null)
                            .commit();
                }
            }
        });
        return view;
    }

    /** Whether the member may comment; otherwise shows the email confirmation dialog. */
    private boolean emailConfirmed() {
        User user = userLoader.load(getActivity());
        // On failure the dialog is shown with the member's email, and the false result tells the
        // caller to stop.
        if (!user.checkEmailConfirmed(configurationLoader.load(getActivity()))) {
            EmailConfirmationDialog.Companion.show(getActivity(), user.getEmail());
            return false;
        }
        return true;
    }

    void send() {
        // Trimming turns input of only spaces, such as "   ", into an empty string, which is not
        // sent.
        String text = commentText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Blank input returns before this check, so an empty send never opens the confirmation
        // dialog.
        if (!emailConfirmed()) {
            return;
        }
        if (getActivity() instanceof CommentsActivity) {
            ((CommentsActivity) getActivity()).postComment(getArguments().getLong(ARG_ASSET_ID), text);
            // The field is cleared only after the text was handed over; with another host it keeps
            // the text.
            commentText.setText("");
        }
    }
}
