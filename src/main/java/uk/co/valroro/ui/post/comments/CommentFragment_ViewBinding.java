/*
 * Connects CommentFragment's view fields to the views inside an inflated layout, looked up by
 * resource id, and clears them again on unbind. The constructor does all lookups at once. Required
 * lookups fail when the id is missing or the view has the wrong type, while optional lookups and
 * plain findViewById calls leave the field null. unbind can succeed only once, because the stored
 * fragment reference is what marks the bindings as live.
 */
package uk.co.valroro.ui.post.comments;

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

public class CommentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active and set to null by unbind. This is the flag unbind
   * checks against repeated calls.
   */
  private CommentFragment fragment;

  public CommentFragment_ViewBinding(CommentFragment fragment, View source) {
    this.fragment = fragment;

    // Butter Knife's required lookups throw an IllegalStateException that names the quoted field
    // if the id is not in the source view. The typed variant also fails if the found view is not
    // of the requested class.
    fragment.repostDisplayName = Utils.findRequiredViewAsType(source, R.id.statusitem_nametext_repost, "field 'repostDisplayName'", TextView.class);
    fragment.repostImageContainer = Utils.findRequiredView(source, R.id.content_image_container_repost, "field 'repostImageContainer'");
    fragment.likeButton = Utils.findRequiredView(source, R.id.like_comment_button, "field 'likeButton'");
    fragment.shareButton = Utils.findRequiredView(source, R.id.share_comment_button, "field 'shareButton'");
    fragment.shareIcon = Utils.findRequiredViewAsType(source, R.id.share_comment_button_icon, "field 'shareIcon'", ImageView.class);
    fragment.shareText = Utils.findRequiredViewAsType(source, R.id.share_comment_button_text, "field 'shareText'", TextView.class);
    fragment.likeButtonImage = Utils.findRequiredViewAsType(source, R.id.like_comment_button_icon, "field 'likeButtonImage'", DualStateImageButton.class);
    fragment.numLikes = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'numLikes'", TextView.class);
    fragment.numShares = Utils.findRequiredViewAsType(source, R.id.share_count, "field 'numShares'", TextView.class);
    fragment.comma2 = Utils.findRequiredViewAsType(source, R.id.comma2, "field 'comma2'", TextView.class);
    fragment.numComments = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'numComments'", TextView.class);
    fragment.avatarHolder = Utils.findRequiredViewAsType(source, R.id.post_fan_avatar, "field 'avatarHolder'", VerifiedImageHolder.class);
    // Optional lookups return null when the id is absent, so fanName, avatarImage, postMedia,
    // playIcon, sponsoredLabel, actionButton and gifSwitcher may be null for some layouts and need
    // null checks before use.
    fragment.fanName = Utils.findOptionalViewAsType(source, R.id.username, "field 'fanName'", TextView.class);
    fragment.avatarImage = Utils.findOptionalViewAsType(source, R.id.verified_content_image, "field 'avatarImage'", ImageView.class);
    fragment.postMedia = Utils.findOptionalViewAsType(source, R.id.content_image, "field 'postMedia'", AspectRatioImageView.class);
    fragment.playIcon = Utils.findOptionalViewAsType(source, R.id.play_image, "field 'playIcon'", ImageView.class);
    // A plain findViewById with no type check or error message. Like the optional lookups, it
    // leaves premiumContent and viewPreviousComments null when the layout lacks those ids.
    fragment.premiumContent = source.findViewById(R.id.premium_content);
    fragment.viewPreviousComments = source.findViewById(R.id.view_previous_comments);
    // Required again: a layout without the repost container, repost text or image container fails
    // at bind time instead of later.
    fragment.repostDataContainer = Utils.findRequiredView(source, R.id.repost_data_container, "field 'repostDataContainer'");
    fragment.repostText = Utils.findRequiredViewAsType(source, R.id.repost_text, "field 'repostText'", TextView.class);
    fragment.imageContainer = Utils.findRequiredView(source, R.id.content_image_container, "field 'imageContainer'");
    fragment.sponsoredLabel = Utils.findOptionalViewAsType(source, R.id.statusitem_sponsored, "field 'sponsoredLabel'", TextView.class);
    fragment.actionButton = Utils.findOptionalViewAsType(source, R.id.post_action_button, "field 'actionButton'", TextView.class);
    fragment.pollContainer = Utils.findRequiredViewAsType(source, R.id.poll_container, "field 'pollContainer'", ViewGroup.class);
    fragment.gifSwitcher = Utils.findOptionalViewAsType(source, R.id.gif_switcher, "field 'gifSwitcher'", ViewSwitcher.class);
    fragment.postMenuButton = Utils.findRequiredViewAsType(source, R.id.wall_post_dropdown_menu, "field 'postMenuButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and the field is cleared first, so a second unbind call
    // hits the IllegalStateException instead of clearing an already cleared fragment.
    CommentFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Every bound field is set back to null, so the fragment keeps no view references after
    // unbinding. Any later access sees null rather than a detached view.
    fragment.repostDisplayName = null;
    fragment.repostImageContainer = null;
    fragment.likeButton = null;
    fragment.shareButton = null;
    fragment.shareIcon = null;
    fragment.shareText = null;
    fragment.likeButtonImage = null;
    fragment.numLikes = null;
    fragment.numShares = null;
    fragment.comma2 = null;
    fragment.numComments = null;
    fragment.avatarHolder = null;
    fragment.fanName = null;
    fragment.avatarImage = null;
    fragment.postMedia = null;
    fragment.playIcon = null;
    fragment.premiumContent = null;
    fragment.viewPreviousComments = null;
    fragment.repostDataContainer = null;
    fragment.repostText = null;
    fragment.imageContainer = null;
    fragment.sponsoredLabel = null;
    fragment.actionButton = null;
    fragment.pollContainer = null;
    fragment.gifSwitcher = null;
    fragment.postMenuButton = null;
  }
}
