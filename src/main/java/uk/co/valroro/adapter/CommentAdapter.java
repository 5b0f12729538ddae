/*
 * Fills each row of a comment list with one comment: author name, verified badge, text, optional
 * media or sticker, optional date and avatar. Rows are recycled through a ViewHolder stored as the
 * view's tag. Because of that, every bind first resets the state a previous comment may have left:
 * text visibility, images, switcher child, sticker visibility and date. The constructor must
 * inject the @Inject fields before any row is bound, because getView calls contentLinker. Taps on
 * the avatar and the media switcher go to the CommentActionListener supplied at construction.
 */
package uk.co.valroro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import javax.inject.Inject;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.giphy.LargeFrescoGifDisplayer;
import uk.co.valroro.helpers.PostHelper;
import uk.co.valroro.helpers.TimestampFormatter;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.ImageStyle;
import uk.co.valroro.model.Comment;
import uk.co.valroro.model.Comments;
import uk.co.valroro.model.ImageVersion;
import uk.co.valroro.model.PostImage;
import uk.co.valroro.model.User;
import uk.co.valroro.model.UserContent;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.ui.VerifiedImageHolder;

/**
 * Backed by the list returned from Comments.getList(); the row layout and text view id given to
 * super are the same ones getView inflates itself.
 */
public class CommentAdapter extends ArrayAdapter<Comment> {

    private LayoutInflater inflater;
    private android.support.v4.app.FragmentActivity activity;

    private CommentActionListener listener;
    /**
     * When false, or when a comment has no published time, the date text is left empty.
     */
    private boolean showDate;
    @Inject
    SocialNavigationProvider sessionManager;
    @Inject
    User.UserLoader userLoader;
    @Inject
    PostHelper contentLinker;

    /**
     * Called from row clicks: the avatar reports only the author id, and the media switcher
     * reports the whole comment.
     */
    public interface CommentActionListener {
        void onAuthorClick(Long authorId);

        void onCommentClick(Comment comment);
    }

    public CommentAdapter(android.support.v4.app.FragmentActivity activity, Comments comments, boolean showDate, CommentActionListener listener) {
        super(activity, R.layout.item_wall_comment, R.id.statusitem_post, comments.getList());
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.showDate = showDate;
        this.listener = listener;
        // Injection runs here, so sessionManager, userLoader and contentLinker are set before the
        // adapter can be asked for a view.
        DiscipleApplication.from(activity);
        DiscipleApplication.getComponent().inject(this);
    }

    /**
     * Holds the child views found once at inflation, so a recycled row skips repeated findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView contentText;
        TextView nameText;
        TextView dateText;
        ImageView avatarImage;
        ImageView playImage;
        ViewSwitcher gifSwitcher;
        View contentImageContainer;
        ImageView contentImage;
        ImageView gifImage;
        SimpleDraweeView stickerImage;
        VerifiedImageHolder avatar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list view attaches it.
            convertView = inflater.inflate(R.layout.item_wall_comment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.statusitem_post);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.statusitem_nametext);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.statusitem_datetext);

            viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.verified_content_image);
            viewHolder.playImage = (ImageView) convertView.findViewById(R.id.play_image);
            viewHolder.gifSwitcher = (ViewSwitcher) convertView.findViewById(R.id.gif_switcher);
            viewHolder.contentImageContainer = convertView.findViewById(R.id.content_image_container);
            viewHolder.contentImage = (ImageView) convertView.findViewById(R.id.content_image);
            viewHolder.avatar = (VerifiedImageHolder) convertView.findViewById(R.id.comment_fan_avatar);
            viewHolder.gifImage = (ImageView) convertView.findViewById(R.id.gif_image);
            viewHolder.stickerImage = (SimpleDraweeView) convertView.findViewById(R.id.sticker_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder.contentImage != null) {
            // Cancels any Glide load still pending for a recycled row, so an image for an earlier
            // comment cannot land in this one.
            Glide.clear(viewHolder.contentImage);
        }
        final Comment comment = getItem(position);
        viewHolder.nameText.setText(comment.getAuthorDisplayName());
        viewHolder.avatar.setVerified(comment.getAuthor().isVerified());

        // Hidden first because the row may be recycled; a null or empty content string leaves it
        // hidden.
        viewHolder.contentText.setVisibility(View.GONE);
        String content = comment.getContent();
        if (content != null && !content.isEmpty()) {
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.contentText.setText(comment.getContent());
        }
        // Clears both images and returns the switcher to its first child, hidden, so a comment
        // without media shows none of the previous comment's.
        viewHolder.contentImage.setImageDrawable(null);
        viewHolder.gifImage.setImageDrawable(null);
        viewHolder.gifSwitcher.setDisplayedChild(0);
        viewHolder.gifSwitcher.setVisibility(View.GONE);

        viewHolder.stickerImage.setVisibility(View.GONE);
        // Media is checked first, so a comment with both media and a sticker shows only the media.
        if (comment.hasMedia()) {
            viewHolder.gifSwitcher.setVisibility(View.VISIBLE);
            WallPostsAdapter.displayContentImage(comment, viewHolder.contentImage);
        } else if (comment.hasSticker()) {
            LargeFrescoGifDisplayer giphyDisplayer = new LargeFrescoGifDisplayer();
            // The sticker version is picked for this activity; its thumbnail URL and full URL both
            // go to the displayer.
            ImageVersion version = comment.getSticker().imageVersions().getPreferredVersion(activity);
            viewHolder.stickerImage.setVisibility(View.VISIBLE);
            giphyDisplayer.display(viewHolder.stickerImage, version.getThumbnailUrl(), version.getUrl(), false);
        }

        // Cleared before the check so a recycled row never keeps an earlier comment's date.
        viewHolder.dateText.setText(null);
        if (comment.getPublishedAt() != null && showDate) {
            viewHolder.dateText.setText(TimestampFormatter.format(parent.getContext(), comment.getPublishedAt().toDateTime()));
        }
        PostImage avatar = comment.getAuthor().getImage();
        if (avatar != null) {
            avatar.display(viewHolder.avatarImage, ImageStyle.ROUNDED_AVATAR);
        } else {
            //Set default user avatar
            viewHolder.avatarImage.setImageResource(R.drawable.icon_user_avatar_default);
        }

        // Looked up inside the content container on each bind; the play icon shows only for VIDEO
        // comments.
        ImageView playImage = (ImageView) viewHolder.contentImageContainer.findViewById(R.id.play_image);
        if (playImage != null) {
            playImage.setVisibility(comment.getType() == UserContent.Type.VIDEO ? View.VISIBLE : View.GONE);
        }

        // Listeners are replaced on every bind so each captures the comment at this position, not
        // one from an earlier use of the row.
        viewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAuthorClick(comment.getAuthorId());
            }
        });

        viewHolder.gifSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(comment);
            }
        });

        // Runs after the content text is set, so mention handling applies to this comment's text.
        contentLinker.setupMentions(comment, viewHolder.contentText, activity, null);
        return convertView;
    }
}
