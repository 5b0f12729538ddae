/*
 * Connects each view field of a MainViewHolder to its view inside an inflated wall post layout,
 * and later drops those references. The constructor looks up every resource id in source and
 * stores the result on target. Required lookups throw an exception naming the field when the id is
 * missing or the view has the wrong type. Optional lookups and the two plain findViewById calls
 * leave the field null instead. unbind clears all the same fields and can succeed only once per
 * binding.
 */
package uk.co.valroro.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.ui.VerifiedImageHolder;
import uk.co.valroro.ui.views.AspectRatioImageView;
import uk.co.valroro.ui.views.DualStateImageButton;

public class WallPostsAdapter$MainViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the binding as already cleared.
   */
  private WallPostsAdapter.MainViewHolder target;

  public WallPostsAdapter$MainViewHolder_ViewBinding(WallPostsAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: if this layout has no such id, or the view is not an ImageView,
    // construction fails here rather than later when the holder is bound.
    target.postMenuButton = Utils.findRequiredViewAsType(source, R.id.wall_post_dropdown_menu, "field 'postMenuButton'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'content'", TextView.class);
    target.numCommentsText = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'numCommentsText'", TextView.class);
    target.numSharesText = Utils.findRequiredViewAsType(source, R.id.share_count, "field 'numSharesText'", TextView.class);
    target.comma2 = Utils.findRequiredViewAsType(source, R.id.comma2, "field 'comma2'", TextView.class);
    target.numLikesText = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'numLikesText'", TextView.class);
    target.likeButton = Utils.findRequiredView(source, R.id.like_post_button, "field 'likeButton'");
    target.likeButtonImage = Utils.findRequiredViewAsType(source, R.id.like_post_button_icon, "field 'likeButtonImage'", DualStateImageButton.class);
    target.shareButton = Utils.findRequiredView(source, R.id.share_post_button, "field 'shareButton'");
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.share_post_button_icon, "field 'shareIcon'", ImageView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.share_post_button_text, "field 'shareText'", TextView.class);
    target.viewCommentsButton = Utils.findRequiredView(source, R.id.comment_button, "field 'viewCommentsButton'");
    // Optional lookups leave the field null when the layout lacks the id, so code that reads these
    // fields has to check for null first.
    target.gifSwitcher = Utils.findOptionalViewAsType(source, R.id.gif_switcher, "field 'gifSwitcher'", ViewSwitcher.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.content_image, "field 'image'", AspectRatioImageView.class);
    target.authorDisplayName = Utils.findOptionalViewAsType(source, R.id.statusitem_nametext, "field 'authorDisplayName'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.statusitem_datetext, "field 'dateText'", TextView.class);
    target.fanAvatar = Utils.findOptionalViewAsType(source, R.id.verified_content_image, "field 'fanAvatar'", ImageView.class);
    target.fanAvatarHolder = Utils.findOptionalViewAsType(source, R.id.post_fan_avatar, "field 'fanAvatarHolder'", VerifiedImageHolder.class);
    target.playIcon = Utils.findOptionalViewAsType(source, R.id.play_image, "field 'playIcon'", ImageView.class);
    // Plain findViewById does no type check and gives null when the id is absent, so these two
    // fields act like the optional lookups.
    target.premiumContent = source.findViewById(R.id.premium_content);
    target.sponsoredLabel = Utils.findOptionalViewAsType(source, R.id.statusitem_sponsored, "field 'sponsoredLabel'", TextView.class);
    target.actionButton = Utils.findOptionalViewAsType(source, R.id.post_action_button, "field 'actionButton'", TextView.class);
    target.mainHighlightedContainer = source.findViewById(R.id.wall_post_highlighted_comment);
    target.highlightAvatar = Utils.findOptionalViewAsType(source, R.id.post_highlight_avatar, "field 'highlightAvatar'", ImageView.class);
    target.highlightUserName = Utils.findOptionalViewAsType(source, R.id.post_highlight_nametext, "field 'highlightUserName'", TextView.class);
    target.highlightText = Utils.findOptionalViewAsType(source, R.id.post_highlight_text, "field 'highlightText'", TextView.class);
    target.imageContainer = Utils.findRequiredView(source, R.id.content_image_container, "field 'imageContainer'");
    target.authorRepost = Utils.findRequiredViewAsType(source, R.id.statusitem_nametext_repost, "field 'authorRepost'", TextView.class);
    target.repostImageContainer = Utils.findRequiredView(source, R.id.content_image_container_repost, "field 'repostImageContainer'");
    target.repostText = Utils.findRequiredViewAsType(source, R.id.repost_text, "field 'repostText'", TextView.class);
    // Polls are later drawn into this ViewGroup, so it must exist in every layout bound this way.
    target.pollContainer = Utils.findRequiredViewAsType(source, R.id.poll_container, "field 'pollContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WallPostsAdapter.MainViewHolder target = this.target;
    // A second unbind fails loudly here instead of silently nulling fields on a holder that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields so that any later unbind call hits
    // the check above.
    this.target = null;

    // Dropping every view reference lets the views be collected while the holder object itself may
    // still be held elsewhere.
    target.postMenuButton = null;
    target.content = null;
    target.numCommentsText = null;
    target.numSharesText = null;
    target.comma2 = null;
    target.numLikesText = null;
    target.likeButton = null;
    target.likeButtonImage = null;
    target.shareButton = null;
    target.shareIcon = null;
    target.shareText = null;
    target.viewCommentsButton = null;
    target.gifSwitcher = null;
    target.image = null;
    target.authorDisplayName = null;
    target.dateText = null;
    target.fanAvatar = null;
    target.fanAvatarHolder = null;
    target.playIcon = null;
    target.premiumContent = null;
    target.sponsoredLabel = null;
    target.actionButton = null;
    target.mainHighlightedContainer = null;
    target.highlightAvatar = null;
    target.highlightUserName = null;
    target.highlightText = null;
    target.imageContainer = null;
    target.authorRepost = null;
    target.repostImageContainer = null;
    target.repostText = null;
    target.pollContainer = null;
  }
}
