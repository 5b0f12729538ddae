/*
 * Hashtag search screen wired to a HashtagSuggestionsFragmentPresenter. onCreate makes the
 * presenter, adds the followed-hashtags fragment on first creation, binds the suggestions list to
 * SuggestionsAdapter, and sends each edit of the query field to presenter.onQuery. The presenter
 * answers through HashtagSuggestionsView2: setSuggestions fills the list, and showNoNetwork and
 * showBusy switch views. Row taps go back to presenter.onHashtagClicked. The presenter follows the
 * activity's onResume and onPause.
 */
package uk.co.valroro.ui.hashtag

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import uk.co.valroro.activity.DiscipleBaseActivity
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.HashtagSearchItem
import uk.co.valroro.ui.common.ToolbarSettings
import uk.co.valroro.ui.common.UiSectionLauncher

/**
 * Hashtag search: the followed hashtags on top, and below them the suggestions for what the
 * user types. Tapping a hashtag opens its wall.
 */
class SearchActivityHashtag : DiscipleBaseActivity(), HashtagSuggestionsView2,
        HashtagFollowingFragmentListener, UiSectionLauncher {

    /**
     * Set in onCreate before any view can use it; the adapter's click lambda reads it only when a
     * row is tapped.
     */
    private lateinit var presenter: HashtagSuggestionsFragmentPresenter
    /**
     * Made at construction; as an inner class its holders' callbacks reach presenter.
     */
    private val adapter = SuggestionsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_hashtag)
        presenter = HashtagSuggestionsFragmentPresenter(this)

        // After recreation the fragment manager restores this fragment, and replacing it again
        // would throw away the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.hashtag_followings_container, HashtagFollowingFragment())
                    .commit()
        }

        // If the layout has no such view, nothing is wired and suggestions are never shown.
        findViewById<RecyclerView>(R.id.hashtag_suggestions)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        findViewById<EditText>(R.id.hashtag_search_query)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit, including clearing the field, so onQuery can get an empty
            // string; a null Editable gives null.
            override fun afterTextChanged(s: Editable?) {
                presenter.onQuery(s?.toString())
            }
        })

        // The standard bar without the search icon, with toolBarEnabled set on that instance
        // before it is applied.
        applyActionBarSettings(ToolbarSettings.create(false).apply { toolBarEnabled = true })
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    // HashtagSuggestionsView2

    override fun setSuggestions(suggestions: List<HashtagSearchItem>) {
        // Undoes showNoNetwork, so a later result brings the list back.
        findViewById<View>(R.id.hashtag_search_no_network)?.visibility = View.GONE
        findViewById<View>(R.id.hashtag_suggestions)?.visibility = View.VISIBLE
        // The setter redraws the list.
        adapter.items = suggestions
    }

    override fun showNoNetwork() {
        findViewById<View>(R.id.hashtag_suggestions)?.visibility = View.GONE
        findViewById<View>(R.id.hashtag_search_no_network)?.visibility = View.VISIBLE
    }

    override fun showBusy(busy: Boolean) {
        findViewById<View>(R.id.hashtag_search_progress)?.visibility = if (busy) View.VISIBLE else View.GONE
    }

    /**
     * Both launch paths do the same thing, so the presenter and the followings fragment open
     * sections alike.
     */
    override fun launchUiSection(uiSection: UiSection) {
        uiSection.launch(this)
    }

    // UiSectionLauncher

    override fun launch(section: UiSection) {
        section.launch(this)
    }

    // HashtagFollowingFragmentListener

    override fun showFollowings(show: Boolean) {
        findViewById<View>(R.id.hashtag_followings_section)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private inner class SuggestionsAdapter : RecyclerView.Adapter<HashtagSuggestionViewHolder>() {

        var items: List<HashtagSearchItem> = emptyList()
            set(value) {
                field = value
                // The whole list is rebound on every new result, with no diffing.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagSuggestionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hashtag_suggestion, parent, false)
            // The text from what the holder's callback hands back is what the presenter receives.
            return HashtagSuggestionViewHolder(view) { presenter.onHashtagClicked(it.text) }
        }

        override fun onBindViewHolder(holder: HashtagSuggestionViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount() = items.size
    }
}
