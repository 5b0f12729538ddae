package uk.co.valroro.atmention

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle.components.support.RxFragment
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import uk.co.valroro.api.DiscipleApi
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.IdName
import javax.inject.Inject

/**
 * The chooser shown over the keyboard while an @mention is typed: it searches the users who may
 * be mentioned on the post and reports the one picked to the onSelected callback.
 */
class AtMentionFragment : RxFragment() {

    @Inject
    lateinit var discipleApi: DiscipleApi

    private var list: RecyclerView? = null
    private var selected: ((IdName) -> Unit)? = null
    /** The search under way; a newer query or the end of the fragment ends it. */
    private var search: Subscription? = null

    init {
        // withQuery may run before the fragment is created, so the api is injected at once.
        DiscipleApplication.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_atmention, container, false)
        list = view.findViewById<RecyclerView>(R.id.atmention_list).apply { layoutManager = LinearLayoutManager(context) }
        found?.let { show(it) }
        return view
    }

    /** Searches for the typed name (without its '@'); a negative postId searches without a post. */
    fun withQuery(query: String, postId: Long): AtMentionFragment {
        val name = query.trimStart('@')
        Observable.fromCallable<List<IdName>> { discipleApi.searchMentionables(name, if (postId < 0) null else postId.toString()).users }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ users -> show(users) }, { e -> Logger2.logInfo("Mention search failed: " + e.message) })
                .also { search?.unsubscribe(); search = it }
        return this
    }

    override fun onDestroy() {
        search?.unsubscribe()
        super.onDestroy()
    }

    fun onSelected(callback: (IdName) -> Unit) {
        selected = callback
    }

    /** The last users found, shown once the list exists. */
    private var found: List<IdName>? = null

    private fun show(users: List<IdName>) {
        found = users
        list?.adapter = AtMentionUserAdapter(users) { user -> selected?.invoke(user) }
    }
}
