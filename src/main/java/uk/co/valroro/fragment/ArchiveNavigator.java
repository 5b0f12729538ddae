package uk.co.valroro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import uk.co.valroro.activity.FriendProfileActivity;
import uk.co.valroro.horseriders.R;

/**
 * Opens screens from lists: a fragment pushed onto the host's container (with back stack), a user
 * profile, or a link.
 */
public class ArchiveNavigator {

    public static final String ARG_USER_ID = "userId";

    /** Replaces the host's container content with the fragment, on the back stack. */
    public static void navigateTo(Activity activity, Fragment fragment) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        String tag = fragment.getClass().getName();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public static void open(Activity activity, Fragment fragment) {
        navigateTo(activity, fragment);
    }

    public void navigate(Activity activity, Fragment fragment) {
        navigateTo(activity, fragment);
    }

    /** Opens the profile of the user with this id. */
    public void navigate(Activity activity, long userId) {
        Intent intent = new Intent(activity, FriendProfileActivity.class);
        Bundle extras = new Bundle();
        extras.putLong(ARG_USER_ID, userId);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public static void openLink(Activity activity, String url, boolean shareable) {
        if (url == null) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openLink(Activity activity, String url, boolean showButtons, boolean allowZoom,
                                boolean shareable, boolean appearNative, boolean externalLinks, String title) {
        openLink(activity, url, shareable);
    }
}
