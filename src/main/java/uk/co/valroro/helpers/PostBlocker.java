package uk.co.valroro.helpers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Post;

/**
 * The mute action of a post menu: turns the post's notifications off, or back on when they are
 * already muted (postBlocked, as loaded for the menu). The request runs off the main thread and a
 * toast tells the result.
 */
public class PostBlocker {

    private final Activity activity;
    private final Post post;
    private final DiscipleApi discipleApi;
    private final boolean postBlocked;

    public PostBlocker(Activity activity, Post post, DiscipleApi discipleApi, boolean postBlocked) {
        this.activity = activity;
        this.post = post;
        this.discipleApi = discipleApi;
        this.postBlocked = postBlocked;
    }

    public void block() {
        final String postId = String.valueOf(post.getId());
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    if (postBlocked) {
                        discipleApi.deletePostNotificationBlock(postId);
                        message = "Notifications unmuted";
                    } else {
                        discipleApi.createPostNotificationBlock(postId, new Object());
                        message = "Notifications muted";
                    }
                } catch (RuntimeException e) {
                    Logger2.logCallerObject(e);
                    message = "Could not change notifications";
                }
                final String result = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
