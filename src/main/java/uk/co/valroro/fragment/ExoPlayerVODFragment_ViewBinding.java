/*
 * Fills ExoPlayerVODFragment's view fields from a source view and clears them again. The
 * constructor looks up each id under source with findOptionalViewAsType, which leaves the field
 * null when the id is absent. unbind sets every one of those fields back to null. A binding can be
 * unbound once only, because unbind drops its target.
 */
package uk.co.valroro.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer.AspectRatioFrameLayout;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.ui.views.DualStateImageButton;
import uk.co.valroro.view.ExoTextureView;

/**
 * Binds the player's views from the layout the fragment inflates (fragment_exoplayer_vod, the
 * get-started video page or fragment_exoplayer). Every view is optional: the fragment checks for
 * null the ones that a layout may lack. Used for the subclasses too (ButterKnife walks up).
 */
public class ExoPlayerVODFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null and so marks the binding as spent.
   */
  private ExoPlayerVODFragment target;

  public ExoPlayerVODFragment_ViewBinding(ExoPlayerVODFragment target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class; the quoted text names the field in the
    // exception ButterKnife raises when the view has another type.
    target.rootView = Utils.findOptionalViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
    target.textureView = Utils.findOptionalViewAsType(source, R.id.texture_view, "field 'textureView'", ExoTextureView.class);
    target.surfaceView = Utils.findOptionalViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.bufferingProgress = Utils.findOptionalViewAsType(source, R.id.bufferingProgress, "field 'bufferingProgress'", ProgressBar.class);
    target.mediaPlayerInfo = Utils.findOptionalViewAsType(source, R.id.mediaPlayerInfo, "field 'mediaPlayerInfo'", TextView.class);
    target.muteView = Utils.findOptionalViewAsType(source, R.id.mute_switch, "field 'muteView'", DualStateImageButton.class);
    target.videoFrame = Utils.findOptionalViewAsType(source, R.id.video_frame, "field 'videoFrame'", AspectRatioFrameLayout.class);
    target.infoOverlay = Utils.findOptionalViewAsType(source, R.id.mediaPlayerInfoOverlay, "field 'infoOverlay'", View.class);
    // The post-video options, divider, share and like views bind the same way, null in layouts
    // that don't contain them.
    target.postVideoOptionsLayout = Utils.findOptionalViewAsType(source, R.id.post_video_options, "field 'postVideoOptionsLayout'", View.class);
    target.postVideoOptionsBottom = Utils.findOptionalViewAsType(source, R.id.post_video_options_bottom, "field 'postVideoOptionsBottom'", View.class);
    target.postVideoDivider = Utils.findOptionalViewAsType(source, R.id.post_video_divider, "field 'postVideoDivider'", View.class);
    target.shareLabel = Utils.findOptionalViewAsType(source, R.id.share_label, "field 'shareLabel'", TextView.class);
    target.videoCommentButton = Utils.findOptionalViewAsType(source, R.id.video_comment_button_text, "field 'videoCommentButton'", TextView.class);
    target.videoCornerLikeButton = Utils.findOptionalViewAsType(source, R.id.video_corner_like_button_text, "field 'videoCornerLikeButton'", TextView.class);
    target.videoLikeButton = Utils.findOptionalViewAsType(source, R.id.video_like_button_text, "field 'videoLikeButton'", TextView.class);
    target.tweetButton = Utils.findOptionalViewAsType(source, R.id.video_share_twitter_button_image, "field 'tweetButton'", ImageView.class);
    target.shareFbButton = Utils.findOptionalViewAsType(source, R.id.video_share_fb_button_image, "field 'shareFbButton'", ImageView.class);
    target.shareAllButton = Utils.findOptionalViewAsType(source, R.id.video_share_all_button_image, "field 'shareAllButton'", ImageView.class);
    target.videoControlsOverlay = Utils.findOptionalViewAsType(source, R.id.video_controls_overlay, "field 'videoControlsOverlay'", View.class);
  }

  @Override
  public void unbind() {
    ExoPlayerVODFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment holds no views from a
    // layout that is being torn down.
    target.rootView = null;
    target.textureView = null;
    target.surfaceView = null;
    target.bufferingProgress = null;
    target.mediaPlayerInfo = null;
    target.muteView = null;
    target.videoFrame = null;
    target.infoOverlay = null;
    target.postVideoOptionsLayout = null;
    target.postVideoOptionsBottom = null;
    target.postVideoDivider = null;
    target.shareLabel = null;
    target.videoCommentButton = null;
    target.videoCornerLikeButton = null;
    target.videoLikeButton = null;
    target.tweetButton = null;
    target.shareFbButton = null;
    target.shareAllButton = null;
    target.videoControlsOverlay = null;
  }
}
