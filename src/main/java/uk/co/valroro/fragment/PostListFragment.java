/*
 * Base for fragments that page through the posts of one feed, chosen by getFeedId, and show them
 * with a WallPostsAdapter. onSetup requests the first page, loadNextPage asks the service for
 * more, and onRefresh clears the cache and reloads, all through getService from the superclass.
 * Each loaded page sends a likes request for its post ids, and the likes callback marks matching
 * posts as liked and redraws the adapter. onResume subscribes to delete, report and load-error
 * results: a delete refreshes the list, a load error renders an empty list, and the
 * startupRefreshDelay argument can ask for one delayed refresh.
 */
package uk.co.valroro.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import rx.functions.Action1;

import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.adapter.ViewHolderProvider;
import uk.co.valroro.adapter.WallPostsAdapter;
import uk.co.valroro.adapter.poll.PollPresenter;
import uk.co.valroro.api.LikeableType;
import uk.co.valroro.api.request.GetLikesRequest;
import uk.co.valroro.api.request.RecentPostsParams;
import uk.co.valroro.api.response.DeletePostCommentResponse;
import uk.co.valroro.api.response.GetLikesResponse;
import uk.co.valroro.api.response.Likeable;
import uk.co.valroro.api.service.DeletePostService;
import uk.co.valroro.api.service.PostLikeService;
import uk.co.valroro.api.service.PostsService;
import uk.co.valroro.api.service.ReportPostService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.callback.ReportToasts;
import uk.co.valroro.callback.WallPostActions;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ErrorResponse;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.Post;

public abstract class PostListFragment extends PagedListFragment<Post> {

    @Inject PostsService postsService;
    @Inject PostLikeService postLikeService;
    @Inject DeletePostService deletePostService;
    @Inject ReportPostService reportPostService;

    /**
     * Read from the arguments in onCreate; false when the key is absent.
     */
    protected boolean startupRefreshDelay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);

        Bundle data = getArguments();
        if (data != null) {
            startupRefreshDelay = data.getBoolean("startupRefreshDelay", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutResId(), container, false);
        // initViews may return a different view than the inflated one, so the background is set on
        // its result.
        view = initViews(view);
        view.setBackground(getBackgroundDrawable());

        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract Drawable getBackgroundDrawable();

    @Override
    protected void loadNextPage() {
        Logger2.logEmpty();
        getService().nextPage();
    }

    @Override
    protected ModelListAdapter createAdapter(ModelList<Post> data) {
        // The adapter receives the negation of isLoadMoreEnabled, so a fragment with load-more
        // enabled passes false.
        return new WallPostsAdapter(getActivity(), data,
                new WallPostActions(getActivity(), getSubscriptionManager()),
                this,
                !isLoadMoreEnabled(),
                createAdapterListener(),
                createItemListener());
    }

    protected abstract boolean isLoadMoreEnabled();

    protected abstract ViewHolderProvider.Type createAdapterListener();

    protected abstract ViewHolderProvider.ViewHolderListener createItemListener();

    public abstract long getFeedId();

	public Action1<GetLikesResponse> likesCallback(final ModelList<Post> list) {
		return new Action1<GetLikesResponse>() {
			@Override
            public void call(GetLikesResponse getLikesResponse) {
                onLikesLoaded(getLikesResponse);
            }

            void onLikesLoaded(GetLikesResponse response) {
                // Works on the list captured when the request was made, marking its posts in
                // place.
                if (list == null) {
                    return;
                }
                // For each like, scans posts until the first id match; with 20 likes over 50 posts
                // that is at most 1000 comparisons. This callback only ever sets liked to true.
                for (Likeable like : response.getLikes()) {
                    for (Post post : list) {
                        if (post != null && post.getId() == like.getLikeableId()) {
							post.setLiked(true);
                            break;
                        }
                    }
                }

                // The adapter may not exist yet when the response arrives.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
		} ;
	}
	
    @Override
    protected void onItemsLoaded(final ModelList<Post> list) {
        // Null entries are skipped so the request carries only real ids.
        List<Long> postIds = new ArrayList<Long>();

        if (list != null) {
            for (Post post : list) {
                if (post != null) {
                    postIds.add(post.getId());
                }
            }
        }

        // Registered before update is sent below, so the response has a subscriber when it
        // arrives.
        request(postLikeService,
                likesCallback(list));

        // A page that is empty or holds only null posts sends no likes request.
        if (!postIds.isEmpty()) {
            // make the request for the likes
            GetLikesRequest request = new GetLikesRequest(LikeableType.Post, postIds);
            postLikeService.update(request);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        request(deletePostService.asObservable(),
                new Action1<DeletePostCommentResponse>() {
                    @Override
                    public void call(final DeletePostCommentResponse deletePostCommentResponse) {
                        onDeletePostResponse(deletePostCommentResponse);
                    }

                    void onDeletePostResponse(final DeletePostCommentResponse deletePostCommentResponse) {
                        // Any successful delete reloads the feed from the first page instead of
                        // removing a single row.
                        onRefresh();
                    }
                });

        request(deletePostService.errorObservable(),
                new Action1<RetrofitError>() {
                    @Override
                    public void call(final RetrofitError error) {
                        onDeleteError(error);
                    }

                    void onDeleteError(RetrofitError error) {
                        // Stays generic unless the error body's errors map holds the value
                        // cannot_delete_reposted_post under any key; a null error, body or map
                        // keeps the generic text.
                        String message = getString(R.string.error_generic);
                        if (error != null) {
                            final ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                            if (errorResponse != null) {
                                com.google.gson.internal.LinkedTreeMap<String, String> errors = errorResponse.getErrors();
                                if (errors != null && errors.containsValue("cannot_delete_reposted_post")) {
                                    message = getString(R.string.delete_post_error);
                                }
                            }
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                });

        request(reportPostService.asObservable(),
                new ReportToasts.ReportToast(getActivity(), R.string.report_post_confirmation));

        request(getService().errorObservable(),
                new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A load failure replaces the shown list with an empty one, built as an
                        // anonymous ModelList that returns a fresh ArrayList.
                        render(new ModelList<Post>() {
                            @Override
                            protected List<Post> getList() {
                                return new ArrayList<Post>();
                            }
                        });
                    }
                });

        // Runs once: the flag is cleared both in the field and in the arguments, so when onCreate
        // reads the arguments again after recreation it finds false.
        if (startupRefreshDelay) {
            scheduleRefresh(1500);
            startupRefreshDelay = false;
            getArguments().putBoolean("startupRefreshDelay", false);
        }

        // Also refreshes whenever PollPresenter reports a change.
        if (PollPresenter.Companion.hasChanged()) {
            onRefresh();
        }
    }

    @Override
    protected void onSetup() {
        Logger2.logEmpty();
        // The feed id is sent as a decimal string, so 42 becomes "42".
        getService().update(new RecentPostsParams(Long.toString(getFeedId())));
    }

    @Override
    protected void onRefresh() {
        resetCache();
        getService().refresh(new RecentPostsParams(Long.toString(getFeedId())));
    }
}
