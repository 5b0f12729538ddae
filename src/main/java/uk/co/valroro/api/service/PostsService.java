/*
 * Loads a page of posts, records their pagination meta and stores the non-null posts in the
 * PostDatabase. While the user is signed in with Google, each non-exclusive post is then sent to
 * the Firebase app index, built with the server url. The update runs asynchronously and its
 * outcome is only logged. callService is the overridable step that turns the params into the API
 * request.
 */
package uk.co.valroro.api.service;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.GetPostsParams;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.GoogleSignInHelper;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Post;
import uk.co.valroro.model.Posts;

public class PostsService extends BaseService<Posts, GetPostsParams> {
    protected DiscipleApi discipleApi;
    protected PostDatabase postDatabase;
    GoogleSignInHelper googleSignInHelper;

    protected PostsService() {
    }

    @Override
    protected Posts doWork(GetPostsParams getPostsParams) {
        Posts posts = callService(getPostsParams);

        setMetaPagination(posts.getMeta());
        postDatabase.putAll(posts);

        // Non-exclusive posts are added to the app index
        for (Post post : posts) {
            // The sign-in check is repeated for each post; no indexing is attempted while signed
            // out.
            if (post != null && !post.isExclusive() && googleSignInHelper.isSignedIn(DiscipleApplication.getInstance())) {
                Task<Void> s = FirebaseAppIndex.getInstance().update(post.getIndexable(DiscipleApplication.getInstance().getServerUrl()));
                s.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Logger2.logInfo("added");
                    }
                });

                s.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger2.logInfo("failed");
                    }
                });
            }
        }

        return posts;
    }

    protected Posts callService(GetPostsParams getPostsParams) {
        if (getPostsParams == null) {
            // A null argument becomes a default GetPostsParams, so the wall, sort and asset type
            // strings come from its defaults.
            getPostsParams = new GetPostsParams();
        }

        return discipleApi.getPosts(getPostsParams.getWallTypeString(),
                getPostsParams.getSortTypeString(), getPostsParams.getAssetTypeString());
    }
}
