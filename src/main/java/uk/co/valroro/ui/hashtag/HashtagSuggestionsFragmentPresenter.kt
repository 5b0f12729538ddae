/*
 * Presenter for hashtag suggestions. It passes query text to the injected search service and
 * routes that service's results, busy state and errors back to the view. The subscriptions are
 * only made in onResume, so results reach the view only after that call. A clicked tag becomes a
 * UiSectionHashTag that the view launches.
 */
package uk.co.valroro.ui.hashtag

import java.util.ArrayList
import javax.inject.Inject

import rx.functions.Action1

import uk.co.valroro.api.service.HashtagSearchService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.navmenu.UiSectionHashTag
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.HashtagSearchItem
import uk.co.valroro.model.HashtagSearchResponse
import uk.co.valroro.network.Network
import uk.co.valroro.ui.common.BasePresenter

class HashtagSuggestionsFragmentPresenter(val view: HashtagSuggestionsView2)
  : BasePresenter() {

  @Inject lateinit var hashtagSearchService: HashtagSearchService
  @Inject lateinit var network: Network

  /**
   * Holds the last accepted suggestions and starts empty. It is replaced only when a response
   * arrives while online.
   */
  var hashTagSuggestions: List<HashtagSearchItem> = ArrayList()

  init {
    DiscipleApplication.appComponent.inject(this)
  }

  var hashtagSearchServiceSuccess: Action1<HashtagSearchResponse> = Action1 { response ->
    if (network.isOnline()) {
      hashTagSuggestions = response.hashtags
      view.setSuggestions(hashTagSuggestions)
    } else {
      view.showNoNetwork()
    }
  }

  var hashtagServiceBusy: Action1<Boolean> = Action1 {
    view.showBusy(it)
  }

  var hashtagSearchServiceError: Action1<Throwable> = Action1 {
    // Errors are only counted by the logger, and the view is not told.
    Logger2.countFromCaller(it.message)
  }

  fun onResume() {
    subscribe(hashtagSearchService, hashtagSearchServiceSuccess, hashtagSearchServiceError)
    subscribe(hashtagSearchService.busy(), hashtagServiceBusy)
  }

  fun onHashtagClicked(tag: String) {
    view.launchUiSection(UiSectionHashTag(tag))
  }

  fun onQuery(query: String?) {
    hashtagSearchService.update(query)
  }
}
