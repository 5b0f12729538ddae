/*
 * Reacts to taps on wall posts by opening comments, links or full-screen media and recording
 * analytics. Gated actions first check the loaded user against the post through Permission or
 * PermissionHelper, passing this listener and the injected SubscriptionStatusManager.
 * onFailedSubscription and onFailedEmail show the subscribe or email-confirmation dialog. The
 * three package-private fields are filled by the application component during construction, before
 * any callback can run.
 */
package uk.co.valroro.callback;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.adapter.WallPostsAdapter;
import uk.co.valroro.adapter.poll.Permission;
import uk.co.valroro.api.AssetType;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.dialog.DialogHelper;
import uk.co.valroro.dialog.EmailConfirmationDialog;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.helpers.PostHelper;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.model.Post;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public class WallPostActions implements WallPostsAdapter.PostActionListener {
    private FragmentActivity host;
    /**
     * Supplied by the caller and used only to build the subscribe dialog; it is separate from the
     * injected subscriptionManager used for access checks.
     */
    private SubscriptionManager subscriptionGate;

    NavHelper linkOpener;
    PostTracker postTracker;
    SubscriptionStatusManager subscriptionManager;

    public WallPostActions(FragmentActivity host, SubscriptionManager subscriptionGate) {
        this.host = host;
        this.subscriptionGate = subscriptionGate;
        // Sets linkOpener, postTracker and subscriptionManager, which the callbacks below
        // dereference without null checks.
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public void onCommentsClick(Post post, boolean scrollToComments, UiSectionWall uiSection) {
        User user = User.load(host);
        // The comments screen opens only when the check passes, scrolled to the comments when
        // scrollToComments is true.
        if (Permission.Companion.subscribedAndConfirmedItem(user, host, post, this, subscriptionManager).check()) {
            Intent intent = CommentsActivity.Companion.newIntent(host, post, uiSection, scrollToComments, AssetType.posts);
            host.startActivity(intent);
        }
    }

    @Override
    public void onPostAction(Post post, UiSectionWall uiSection, PostHelper postHelper) {
        User user = User.load(host);
        if (new PermissionHelper().checkAccess(post, user, this, subscriptionManager)) {
            // Posts with a link URL open it and log a link click; all other posts show their media
            // full screen and log a post view.
            if (post.hasLinkWithUrl()) {
                linkOpener.openLink(host,post.getLinkUrl(), post.getLinkIsShareable());
                postTracker.trackLinkClick(String.valueOf(post.getId()), post.isSponsored(), post.getLinkUrl());
            } else {
                postHelper.showFullScreenMedia(post, host);
                postTracker.trackPostView(uiSection, String.valueOf(post.getId()), null, post.getType(), false);
            }
        }
    }

    @Override
    public void onPostClick(Post post, UiSectionWall uiSection) {
        // Unlike onCommentsClick, this opens comments without any access check and never scrolls
        // to them.
        host.startActivity(CommentsActivity.Companion.newIntent(host, post, uiSection, false, AssetType.posts));
    }

    @Override
    public void onFailedSubscription() {
        DialogHelper.showSubscribeDialog(host, subscriptionGate);
    }

    @Override
    public void onFailedEmail() {
        // Reloads the user to pass the current email address to the confirmation dialog.
        EmailConfirmationDialog.Companion.show(host, User.load(host).getEmail());
    }
}
