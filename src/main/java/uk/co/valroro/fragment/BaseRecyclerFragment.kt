/*
 * Runs a list screen over a BaseService. onResume subscribes to the service's data and error
 * streams through BaseFragment.subscribe, which ends them at onPause, and then calls update. Each
 * delivered list goes to render, stops the refresh spinner and is passed to receiveData. render
 * creates the adapter on its first call after the view is made or the cache is reset, and after
 * that gives lists to addItems.
 */
package uk.co.valroro.fragment

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import uk.co.valroro.activity.SubscriptionProvider
import uk.co.valroro.adapter.ModelListAdapter
import uk.co.valroro.api.service.BaseService
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.ModelList
import uk.co.valroro.model.WithId
import uk.co.valroro.subscription.SubscriptionManager
import uk.co.valroro.subscription.SubscriptionStatusManager
import uk.co.valroro.ui.views.DiscipleRecyclerView
import javax.inject.Inject

/**
 * A paged list in a RecyclerView (R.id.recycler_view), fed by the service from getListService().
 * Each delivery replaces the list; the adapter is made once by createAdapter and then updated.
 * Scrolling reports the items left below the last visible one to onScrolling.
 */
abstract class BaseRecyclerFragment<T : WithId> : BaseFragment() {

    @Inject
    lateinit var subscriptionStatusManager: SubscriptionStatusManager

    /**
     * Set in onViewCreated; the layout must contain a DiscipleRecyclerView with id recycler_view.
     */
    lateinit var recyclerView: DiscipleRecyclerView
    /**
     * Left null here. When a subclass assigns it, onRefreshComplete stops its spinner after data
     * or an error.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    lateinit var adapter: ModelListAdapter<*, *>
    /**
     * Cleared for each new view and by resetCache, so the next render builds an adapter from the
     * new list.
     */
    private var hasAdapter = false

    /** The billing manager of the host activity. */
    val subscriptionManager: SubscriptionManager
        get() = (activity as SubscriptionProvider).subscription

    abstract fun createAdapter(list: ModelList<T>?): ModelListAdapter<*, *>

    abstract fun getListService(): BaseService<*, *>

    open fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(activity)

    open fun useFooter(): Boolean = false

    /** Called with every list delivered, after it is rendered. */
    open fun receiveData(modelList: ModelList<T>) {}

    open fun onScrolling(remainingItems: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        hasAdapter = false
        val layoutManager = createLayoutManager()
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Counts the items left below the last visible one: with 20 items and position 14
                // last visible, 20 - 1 - 14 = 5. An empty list gives 0 - 1 - (-1) = 0, because the
                // layout manager reports -1 when no item is visible.
                onScrolling(layoutManager.itemCount - 1 - layoutManager.findLastVisibleItemPosition())
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResume() {
        super.onResume()
        // getListService must return a service that emits ModelList<T>; the cast only fixes the
        // type for the handlers below.
        val service = getListService() as BaseService<ModelList<T>, Any?>
        subscribe(service.asObservable()) { list ->
            render(list)
            onRefreshComplete()
            receiveData(list)
        }
        subscribe(service.errorObservable()) { onRefreshComplete() }
        // Requested only after both subscriptions exist, so a result delivered during update
        // reaches the handlers above.
        update()
    }

    open fun render(posts: ModelList<T>?) {
        if (!hasAdapter) {
            adapter = createAdapter(posts)
            hasAdapter = true
            recyclerView.adapter = adapter
        } else {
            // Once the adapter exists, a null list changes nothing. On the first call, null goes
            // straight to createAdapter.
            @Suppress("UNCHECKED_CAST")
            if (posts != null) (adapter as ModelListAdapter<*, T>).addItems(posts)
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun refresh() {
        // Resetting first means the refreshed list builds a new adapter from page one instead of
        // being added to the old one.
        resetCache()
        (getListService() as BaseService<*, Any?>).refresh(null)
    }

    @Suppress("UNCHECKED_CAST")
    open fun update() {
        (getListService() as BaseService<*, Any?>).update(null)
    }

    open fun onRefreshComplete() {
        swipeRefreshLayout?.isRefreshing = false
    }

    fun loadNextPage() {
        val service = getListService()
        // Asks for a page only while the service reports one, so calls past the last page do
        // nothing.
        if (service.hasNextPage()) service.nextPage()
    }

    /** Clears the service cache, goes back to the first page and drops the adapter. */
    fun resetCache() {
        val service = getListService()
        service.clearCache()
        service.firstPage()
        hasAdapter = false
    }
}
