/*
 * Points the view at a hashtag wall, titled by its jsonKeyName, and shows results at construction
 * and again on every resume. A network error sets the same title and results, then adds an error
 * message and hides the busy indicator.
 */
package uk.co.valroro.ui.hashtag

import retrofit.RetrofitError

import uk.co.valroro.helpers.navmenu.UiSectionWall
import uk.co.valroro.logging.Logger2
import uk.co.valroro.ui.common.INetworkListener

class HashtagWallPresenter(val view: IHashtagWallView, val wall: UiSectionWall)
  : INetworkListener {

  override fun onNetworkLoading(busy: Boolean) {
    // The busy flag is ignored, so loading changes are only logged.
    Logger2.logInfo("Loading")
  }

  override fun onNetworkError(re: RetrofitError) {
    view.setTitle(wall.jsonKeyName)
    view.showResults()
    view.showNetworkError()
    view.hideBusy()
  }

  init {
    showSearchResults()
  }

  override fun onResume() {
    showSearchResults()
  }

  fun showSearchResults() {
    view.setWall(wall)
    view.setTitle(wall.jsonKeyName)
    view.showResults()
  }
}
