package uk.co.valroro.ui.hashtag

import uk.co.valroro.helpers.navmenu.UiSectionWall

/**
 * The hashtag wall screen as HashtagWallPresenter drives it.
 */
interface IHashtagWallView {
    fun setWall(wall: UiSectionWall)

    fun setTitle(title: String?)

    fun showResults()

    fun showNetworkError()

    fun hideBusy()
}
