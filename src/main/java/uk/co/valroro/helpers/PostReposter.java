/*
 * Opens the post settings dialog preset with the given wall and reposts the post to the wall and
 * notify choice the dialog returns. The repost service is injected lazily, at the first choice,
 * when nothing has set it yet.
 */
package uk.co.valroro.helpers;

import android.app.Activity;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import uk.co.valroro.api.request.PostRequestOptions;
import uk.co.valroro.api.request.RepostRequest;
import uk.co.valroro.api.service.RepostService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.dialog.PostSettingsDialogFragment;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.model.Post;

/**
 * The repost action of a post menu: the post settings dialog lists the walls the user may repost
 * to (UiSectionManager.getAvailableWallsForRepost) and the push switch; Ok reposts the post there.
 */
public class PostReposter {

    /**
     * The fragment manager tag of the dialog shown by repost.
     */
    static final String DIALOG_TAG = "repost_settings";

    @Inject public RepostService repostService;

    private final Activity activity;
    private final Fragment fragment;
    private final UiSectionWall wall;
    private final Post post;

    public PostReposter(Activity activity, Fragment fragment, UiSectionWall wall, Post post) {
        this.activity = activity;
        this.fragment = fragment;
        this.wall = wall;
        this.post = post;
    }

    public void repost() {
        PostSettingsDialogFragment dialog = PostSettingsDialogFragment.newInstance(
                new PostRequestOptions(wall, false, false, null), true, false);
        dialog.setResultListener(new PostSettingsDialogFragment.PostSettingsListener() {
            @Override
            public void onOptionsSelected(PostRequestOptions options) {
                // Injection runs only while the field is null, so a service that is already set is
                // kept.
                if (repostService == null) {
                    DiscipleApplication.getComponent().inject(PostReposter.this);
                }
                // The wall and notify flag come from the dialog's choice, which may differ from
                // the preset wall; the post id comes from the post.
                repostService.update(new RepostRequest(null, options.wall, options.notify, post.getId()));
            }
        });
        dialog.show(activity.getFragmentManager(), DIALOG_TAG);
    }
}
