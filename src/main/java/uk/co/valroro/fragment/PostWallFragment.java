package uk.co.valroro.fragment;

import android.graphics.drawable.Drawable;

import retrofit.RetrofitError;
import rx.functions.Action1;

import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.adapter.ViewHolderProvider;
import uk.co.valroro.adapter.WallPostsAdapter;
import uk.co.valroro.api.request.GetPostsParams;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.callback.WallPostActions;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.Post;
import uk.co.valroro.model.Posts;

/**
 * Base of post walls. A subclass names its list service and layout and says how to load
 * (update) and reload (refresh) it; paging, pull-to-refresh and the post adapter come from here.
 */
public abstract class PostWallFragment extends PostListFragment {

    public abstract BaseService<Posts, GetPostsParams> getListService();

    /** Loads the wall (first page, or the cached list). */
    public abstract void update();

    /** Drops the cached list and loads the wall again. */
    public abstract void refresh();

    protected abstract int getLayoutId();

    public abstract Drawable getBackground();

    public abstract long getUserId();

    /** Whether the list ends with the loading row (view type 1000) while a page loads. */
    public boolean useFooter() {
        return false;
    }

    @Override
    protected boolean isReadyForUpdates() {
        return useFooter();
    }

    /** The header row shown above the posts, or null for none. */
    public ViewHolderProvider.Type getHeaderType() {
        return null;
    }

    public ViewHolderProvider.ViewHolderListener getListener() {
        return null;
    }

    public boolean getHideTimestamps() {
        return false;
    }

    /** Runs after each delivery or error of the list service. */
    public void onRefreshComplete() {
        stopRefreshing();
    }

    @Override
    protected BaseService getService() {
        return getListService();
    }

    @Override
    protected void onSetup() {
        update();
    }

    @Override
    protected void onRefresh() {
        refresh();
    }

    @Override
    protected void onItemsLoaded(ModelList<Post> list) {
        super.onItemsLoaded(list);
        onRefreshComplete();
    }

    @Override
    protected void subscribeToService() {
        super.subscribeToService();
        request(getListService().errorObservable(), new Action1<RetrofitError>() {
            @Override
            public void call(RetrofitError error) {
                onRefreshComplete();
            }
        });
    }

    @Override
    protected ModelListAdapter createAdapter(ModelList<Post> data) {
        return new WallPostsAdapter(getActivity(), data,
                new WallPostActions(getActivity(), getSubscriptionManager()),
                this,
                !getHideTimestamps(),
                createAdapterListener(),
                createItemListener());
    }

    @Override
    protected int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    protected Drawable getBackgroundDrawable() {
        return getBackground();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected ViewHolderProvider.Type createAdapterListener() {
        return getHeaderType();
    }

    @Override
    protected ViewHolderProvider.ViewHolderListener createItemListener() {
        return getListener();
    }

    @Override
    public long getFeedId() {
        return getUserId();
    }
}
