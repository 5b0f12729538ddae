/*
 * Base for fragments that show a BaseService's results in a RecyclerView and load more pages on
 * scroll. onResume re-subscribes itemsObserver and the busy and error streams to getService, then
 * onSetup asks for an update. Each emitted ModelList is stored and rendered: the adapter is
 * created the first time and fed added items afterwards. Reaching the end of the list requests the
 * next page, guarded by loadingMore. onRefresh and dismiss clear the cache, rewind to the first
 * page and drop the adapter, so the next result builds a new one.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import retrofit.RetrofitError;
import rx.functions.Action1;

import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.feed.Dismissible;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.WithId;
import uk.co.valroro.tracing.TraceSession;
import uk.co.valroro.ui.common.INetworkListener;
import uk.co.valroro.ui.views.DiscipleRecyclerView;

public abstract class PagedListFragment<T extends WithId> extends BaseSectionFragment
        implements Dismissible {
    /**
     * Set by requestRefresh and cleared by finishLoading after each non-null render. Within this
     * class only isRefreshRequested reads it.
     */
    private boolean refreshRequested;
    protected DiscipleRecyclerView recyclerView;
    protected ModelListAdapter<?, T> adapter;
    /**
     * Set when a next page is requested. itemsObserver and the busy callback clear it. While it is true, scroll
     * events request nothing more, so a fling past the end sends one request, not one per frame.
     */
    private boolean loadingMore;

    protected ModelList<T> items;

    /**
     * Clears the paging guard and the progress header and calls stopRefreshing. It then renders,
     * and only after that calls onItemsLoaded, so subclasses see the items already in the adapter.
     */
    protected Action1<ModelList<T>> itemsObserver = new Action1<ModelList<T>>() {
        @Override
        public void call(ModelList<T> items) {
            Logger2.logPair(this, items);
            PagedListFragment.this.items = items;
            PagedListFragment.this.loadingMore = false;
            PagedListFragment.this.setLoading(false);
            PagedListFragment.this.stopRefreshing();
            PagedListFragment.this.render(items);
            PagedListFragment.this.onItemsLoaded(items);
        }
    };

    public boolean isRefreshRequested() {
        return refreshRequested;
    }

    public void requestRefresh() {
        refreshRequested = true;
    }

    /**
     * Before the first emission, items is null and render does nothing except open and close its
     * trace.
     */
    protected void reRender() {
        Logger2.logWarning(items);
        render(items);
    }

    /**
     * With no adapter yet, provideAdapter builds one and the callback swaps it into the view.
     * Otherwise the items are added to the current adapter, which is reattached if the view holds
     * a different one. Each non-null render ends in finishLoading.
     */
    protected void render(final ModelList<T> items) {
        final String id = TraceSession.getInstance().startTrace("Fragment", getClass().getSimpleName(), "render");
        if (items != null) {
            Logger2.logWarning(items);
            if (adapter == null) {
                provideAdapter(items, new Action1<ModelListAdapter<?, T>>() {
                    @Override
                    public void call(ModelListAdapter<?, T> items) {
                        // The adapter that resetCache dropped is released once it leaves the view.
                        if (recyclerView.getAdapter() instanceof ModelListAdapter) {
                            ((ModelListAdapter<?, ?>) recyclerView.getAdapter()).clearSubscriptions();
                        }
                        adapter = items;
                        recyclerView.setAdapter(adapter);
                    }
                });
                setLoading(false);
            } else {
                updateAdapter(items);
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
            }
            finishLoading();
        }
        TraceSession.getInstance().endTrace(id);
    }

    /**
     * By default the adapter is built synchronously and handed over at once. An override that
     * delivers it later lets render's following setLoading and finishLoading run while adapter is
     * still null.
     */
    protected void provideAdapter(ModelList<T> items, Action1<ModelListAdapter<?, T>> adapter) {
        adapter.call(createAdapter(items));
    }

    protected void updateAdapter(ModelList<T> items) {
        adapter.addItems(items);
    }

    protected void finishLoading() {
        refreshRequested = false;
        setLoading(false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (DiscipleRecyclerView) view.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        if (isPagingEnabled()) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PagedListFragment.this.loadingMore) {
                        return;
                    }
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // lastVisible is one past the last visible position. With 10 items, first
                    // visible 6 and 4 children, it is 10, which reaches the total and may request
                    // a page. With first visible 4 it is 8, so onRemainingItems gets 2.
                    int lastVisible = firstVisibleItem + visibleItemCount;

                    if (lastVisible >= totalItemCount) {
                        if (getService().hasNextPage()) {
                            PagedListFragment.this.setLoading(true);
                            PagedListFragment.this.loadingMore = true;
                            loadNextPage();
                        }
                    } else {
                        PagedListFragment.this.onRemainingItems(totalItemCount - lastVisible);
                    }
                }


                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            });
        }
        // Added whether or not paging is on. The settling state of a fling calls pause on the
        // application's preferences object, and any other state calls resume.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    DiscipleApplication.getPreferences().pause();
                } else {
                    DiscipleApplication.getPreferences().resume();
                }
            }


        });
    }

    protected void loadNextPage() {
        Logger2.logEmpty();
        getService().nextPage();
    }

    protected boolean isPagingEnabled() {
        return true;
    }

    protected LinearLayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), getResources().getInteger(
                R.integer.wall_grid_columns));
    }

    protected abstract BaseService getService();

    protected abstract ModelListAdapter createAdapter(ModelList<T> items);

    @Override
    public void onResume() {
        super.onResume();
        Logger2.logEmpty();
        subscribeToService();

        onSetup();
    }

    /**
     * Runs on every resume, so cancelRequests is called before the items, busy and error streams
     * are subscribed again.
     */
    protected void subscribeToService() {
        cancelRequests();
        BaseService service = getService();
        observeService(service);
        request(service.busy(), new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Going idle also clears the paging guard, so a page request that ends without
                // reaching itemsObserver does not block further paging.
                if (!aBoolean) {
                    loadingMore = false;
                }
                showBusy(aBoolean);
            }
        });
        request(service.errorObservable(), new Action1<RetrofitError>() {
            @Override
            public void call(RetrofitError retrofitError) {
                showError(retrofitError);
            }
        });
    }

    protected void showBusy(Boolean aBoolean) {
        final FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof INetworkListener) {
            ((INetworkListener) activity).setBusy(aBoolean);
        }
    }

    protected void showError(RetrofitError retrofitError) {
        final FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof INetworkListener) {
            ((INetworkListener) activity).onError(retrofitError);
        }
    }

    protected void onRemainingItems(int remainingItems) {

    }

    protected void observeService(BaseService service) {
        request(service, itemsObserver);
    }

    /**
     * Defaults to false, which makes setLoading do nothing. Subclasses return true to let the
     * adapter's header show paging progress.
     */
    protected boolean isReadyForUpdates() {
        return false;
    }

    /**
     * update(null) is called after the subscriptions exist, so whatever the service emits in
     * response reaches itemsObserver.
     */
    @Override
    protected void onSetup() {
        Logger2.logEmpty();
        getService().update(null);
    }

    @Override
    protected void onRefresh() {
        resetCache();
        getService().refresh(null);
    }

    protected void onItemsLoaded(ModelList<T> items) {


    }

    /**
     * Dropping the adapter makes the next render build a fresh one instead of appending to the old
     * list. The old adapter stays on the view until render's callback clears its subscriptions and
     * replaces it.
     */
    protected void resetCache() {
        getService().clearCache();
        getService().firstPage();
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clearSubscriptions();
        }


    }

    /**
     * Toggles the adapter's header as a progress row, but only when isReadyForUpdates is true and
     * an adapter exists.
     */
    private void setLoading(boolean showProgress) {
        if (isReadyForUpdates() && adapter != null) {
            adapter.setHeaderVisible(showProgress);
        }
    }

    /**
     * Dismissing through Dismissible reloads from the first page rather than removing anything.
     */
    @Override
    public void dismiss() {
        onRefresh();
    }
}
