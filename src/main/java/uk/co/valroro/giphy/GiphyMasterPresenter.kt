package uk.co.valroro.giphy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2
import uk.co.valroro.network.NetworkChecker
import uk.co.valroro.ui.views.DiscipleRecyclerView

/**
 * The gif picker's list: trending gifs at first, then the results for the search term, searched
 * again SEARCH_DELAY_MS after the user stops typing. showProgress is on while a request runs.
 */
class GiphyMasterPresenter(private val networkChecker: NetworkChecker,
                           private val activity: Activity,
                           private val giphyApi: GiphyApi,
                           private val recycler: DiscipleRecyclerView,
                           private val searchTerm: EditText,
                           private val adapter: GiphyAdapter,
                           private val showProgress: (Boolean) -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private var request: Subscription? = null
    private val searchRunnable = Runnable { load(searchTerm.text.toString().trim()) }

    fun onCreate(savedInstanceState: Bundle?) {
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter

        searchTerm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, SEARCH_DELAY_MS)
            }
        })

        load(searchTerm.text.toString().trim())

        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed !== activity) return
                handler.removeCallbacks(searchRunnable)
                request?.unsubscribe()
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
            override fun onActivityCreated(a: Activity, savedState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        })
    }

    /**
     * An empty query shows the trending gifs. A newer request replaces one still running.
     */
    private fun load(query: String) {
        if (!networkChecker.isOnline()) {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
            return
        }
        request?.unsubscribe()
        val call: Observable<GiphySearchResult> =
                if (query.isEmpty()) giphyApi.trending(PAGE_SIZE, 0) else giphyApi.search(query, PAGE_SIZE, 0)
        showProgress(true)
        request = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    showProgress(false)
                    adapter.setGifs(listOf(result))
                }, { error ->
                    showProgress(false)
                    Logger2.logCallerObject(error)
                })
    }

    companion object {
        const val PAGE_SIZE = 50
        const val SEARCH_DELAY_MS = 500L
    }
}
