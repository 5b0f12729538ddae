package uk.co.valroro.helpers;

import android.app.Activity;
import android.content.Intent;

import uk.co.valroro.model.Post;

/**
 * Shares posts and pages through the system share sheet.
 */
public class AuthHelper {

    public AuthHelper() {
    }

    /**
     * Shares the post's public url and counts the share on the post. A post that cannot be shared
     * (see Post.isShareable) is ignored.
     */
    public void share(Post post, Activity activity) {
        if (post == null || activity == null || !post.isShareable()) {
            return;
        }
        share(post.getPublicUrl(), post.getAuthorName() != null ? post.getAuthorName().toString() : "", activity);
        post.sharePost();
    }

    public void share(String url, String title, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
