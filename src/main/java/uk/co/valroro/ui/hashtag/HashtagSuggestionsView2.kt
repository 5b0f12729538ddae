package uk.co.valroro.ui.hashtag

import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.model.HashtagSearchItem

/**
 * The hashtag search screen as HashtagSuggestionsFragmentPresenter drives it.
 */
interface HashtagSuggestionsView2 {
    fun setSuggestions(suggestions: List<HashtagSearchItem>)

    fun showNoNetwork()

    fun showBusy(busy: Boolean)

    fun launchUiSection(uiSection: UiSection)
}
