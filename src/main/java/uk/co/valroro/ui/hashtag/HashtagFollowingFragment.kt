/*
 * Shows the user's followed hashtags as a horizontal list with a footer, loaded by the base
 * recycler fragment through the injected following service. The adapter gets two callbacks: one
 * unfollows a tag, the other opens that tag's hashtag section through the host activity. If the
 * host activity implements HashtagFollowingFragmentListener, it is told whether any followings
 * remain. That happens both when list data arrives and after each unfollow.
 */
package uk.co.valroro.ui.hashtag

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

import uk.co.valroro.adapter.ModelListAdapter
import uk.co.valroro.api.service.BaseService
import uk.co.valroro.api.service.HashtagFollowingService
import uk.co.valroro.api.service.HashtagUnfollowService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.fragment.BaseRecyclerFragment
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionHashTag
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.HashtagSearchItem
import uk.co.valroro.model.ModelList
import uk.co.valroro.ui.common.UiSectionLauncher

class HashtagFollowingFragment : BaseRecyclerFragment<HashtagSearchItem>() {

  @Inject lateinit var hashtagFollowingService: HashtagFollowingService
  @Inject lateinit var hastagUnfollowService: HashtagUnfollowService

  /**
   * Injection runs at construction, so both lateinit services are set before any lifecycle or
   * adapter callback can touch them.
   */
  init {
    DiscipleApplication.appComponent.inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_hashtag_followings, container, false)
  }

  /**
   * Passes function references, so a tap on an item calls back into this fragment with that item's
   * HashtagSearchItem.
   */
  override fun createAdapter(posts: ModelList<HashtagSearchItem>?): ModelListAdapter<*, *> = HashtagFollowingAdapter(posts, ::unfollowTag, ::showTag)

  override fun getListService(): BaseService<*, *> = hashtagFollowingService

  /**
   * Horizontal and not reversed, so the first tag sits at the left.
   */
  override fun createLayoutManager() = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

  override fun useFooter() = true

  fun unfollowTag(tag: HashtagSearchItem) {
    hastagUnfollowService.update(tag.text)
    (activity as? HashtagFollowingFragmentListener)?.showFollowings(adapter.itemCount > 1)
  }

  fun showTag(tag: HashtagSearchItem) = launchUiSection(UiSectionHashTag(tag.text))

  /**
   * The safe cast makes this do nothing when the activity is null or does not implement
   * UiSectionLauncher.
   */
  fun launchUiSection(uiSection: UiSection) {
    (activity as? UiSectionLauncher)?.launch(uiSection)
  }

  override fun receiveData(modelList: ModelList<HashtagSearchItem>) {
    (activity as? HashtagFollowingFragmentListener)?.showFollowings(modelList.size() > 0)
  }

  override fun update() {
    resetCache()
    super.update()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
