/*
 * Shows a list of wall posts in a RecyclerView, with an optional poll header row and a footer row.
 * The view type from the base class picks footer or poll rows; any other row uses the ordinal of
 * the post's type, which onCreateViewHolder turns back into a layout. When a post row is bound,
 * bindMainViewHolder fills the main views, bindPostView fills the repost section, and the holder
 * subscribes to the post's like, share and comment properties. All rows share one likeInProgress
 * flag, which blocks a new like request until any like result or error arrives. The static helpers
 * size each image from its aspect ratio and load either a blurred low-res version or the full
 * image, depending on subscription access.
 */
package uk.co.valroro.adapter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import uk.co.valroro.adapter.poll.PollPresenter;
import uk.co.valroro.adapter.poll.Permission;
import uk.co.valroro.api.AssetType;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.DisciplePollApi;
import uk.co.valroro.api.request.LikeParams;
import uk.co.valroro.api.service.CreateLikeService;
import uk.co.valroro.api.service.DeleteLikeService;
import uk.co.valroro.api.service.DeletePostService;
import uk.co.valroro.api.service.ReportPostService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.fragment.PostListFragment;
import uk.co.valroro.helpers.AuthHelper;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.PostHelper;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.ImageLoadCallback;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ImageVersions;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.Post;
import uk.co.valroro.model.Size;
import uk.co.valroro.model.User;
import uk.co.valroro.model.UserContent;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.spans.WordLimiter;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.ui.StackBlur;
import uk.co.valroro.ui.VerifiedImageHolder;
import uk.co.valroro.ui.article.ArticleDisplay;
import uk.co.valroro.ui.post.comments.CommentFragment;
import uk.co.valroro.ui.views.AspectRatioImageView;
import uk.co.valroro.ui.views.DualStateImageButton;

public class WallPostsAdapter extends ModelListAdapter<RecyclerView.ViewHolder, Post> {

    @Inject
    DisciplePollApi pollApi;
    @Inject
    DiscipleApi api;
    @Inject
    PostHelper postActionHelper;
    @Inject
    protected PostTracker pollViewModel;
    @Inject
    ArticleDisplay pluralFormatter;
    @Inject
    protected SocialNavigationProvider avatarLoader;
    @Inject
    protected Tracking likeHandler;
    @Inject
    TaplyticsTracker displayHelper;
    @Inject
    UiSectionManager uiSectionManager;
    @Inject
    SubscriptionStatusManager subscriptionChecker;
    /**
     * Header type handed to pollHolderFactory; when non-null the constructor also turns the footer
     * on.
     */
    private ViewHolderProvider.Type pollListener;
    private ViewHolderProvider.ViewHolderListener pollClickListener;
    /**
     * Creates, binds and detaches the poll header rows; the view type 1001 and the header position
     * both go through it.
     */
    private ViewHolderProvider pollHolderFactory;
    @Inject
    protected DeletePostService deletePostService;
    @Inject
    protected ReportPostService reportPostService;
    @Inject
    protected CreateLikeService createLikeService;
    @Inject
    protected DeleteLikeService deleteLikeService;
    @Inject
    protected NavHelper repostHelper;
    @Inject
    protected User currentUser;
    /**
     * Receives post, image, comment and action taps; Permission.premiumItem also gets it to report
     * failed premium checks.
     */
    private final WallPostsAdapter.PostActionListener listener2;
    /**
     * Its only job is to clear likeInProgress. Both onDetachedFromRecyclerView and
     * clearSubscriptions end it.
     */
    private Subscription loadingSubscription;
    /**
     * When false, bindMainViewHolder hides the date text instead of filling it.
     */
    private boolean showTimeAgo;
    private PostListFragment fragment;
    /**
     * One limiter shared by every post this adapter binds; each bind attaches it to the post
     * before reading getWordLimitedContent.
     */
    private final WordLimiter wordLimiter;
    private final FragmentActivity activity;

    public WallPostsAdapter(final FragmentActivity activity, ModelList<Post> items,
                            WallPostsAdapter.PostActionListener listener,
                            final PostListFragment fragment,
                            boolean showTimeAgo,
                            ViewHolderProvider.Type pollListener,
                            ViewHolderProvider.ViewHolderListener pollClickListener) {
        super(items);
        Logger2.logWarning(this);
        this.activity = activity;
        DiscipleApplication.from(activity);
        // Fills the @Inject fields; this has to happen before the like services are read a few
        // lines below.
        DiscipleApplication.getComponent().inject(this);
        this.listener2 = listener;
        this.showTimeAgo = showTimeAgo;
        this.pollListener = pollListener;
        this.pollClickListener = pollClickListener;
        // RecyclerView then expects getItemId from the base class to give each post a fixed id.
        setHasStableIds(true);
        pollHolderFactory = new ViewHolderProvider();
        // Any result or error of a like request ends the debounce
        loadingSubscription = Observable.merge(deleteLikeService.asObservable(),
                createLikeService.asObservable(),
                deleteLikeService.errorObservable(),
                createLikeService.errorObservable())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        likeInProgress = false;
                    }
                });
        // The label and colour of the see-more text come from resources; 100 is passed as the
        // limiter's first argument.
        wordLimiter = new WordLimiter(100, new WordLimiter.Style(
                activity.getString(R.string.see_more),
                activity.getResources().getColor(R.color.ref_wall_post_see_more_text_color)));

        this.fragment = fragment;

        if (pollListener != null) {
            setFooterVisible(true);
        }
    }

    /**
     * Returns the same layout for every type; onCreateViewHolder calls it with the type recovered
     * from the view type.
     */
    protected int getLayoutForType(UserContent.Type type) {
        return R.layout.post_media_listview_item;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unsubscribing an RxJava Subscription twice does nothing, so this and
        // clearSubscriptions may both run.
        loadingSubscription.unsubscribe();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only the liked and likes subscriptions end here. The shares and comments subscriptions
        // last until the next bind replaces them or clearSubscriptions runs.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof MainViewHolder) {
            MainViewHolder mainViewHolder = (MainViewHolder) holder;
            if (mainViewHolder.likesSubscription != null) {
                mainViewHolder.likesSubscription.unsubscribe();
                mainViewHolder.likedSubscription.unsubscribe();
            }
        } else {
            // Any holder that is not a MainViewHolder came from pollHolderFactory, so it gets the
            // detach event.
            pollHolderFactory.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A nonzero type from the base class marks a header or footer row and is passed on as is.
        // Post rows use their type's ordinal, so a post of the third UserContent.Type gives view
        // type 2.
        int superType = super.getItemViewType(position);
        if (superType != 0) {
            return superType;
        }
        return getItem(position).getType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The footer reuses MainViewHolder with bindViews false, so none of its view fields are
        // bound and no listeners are attached.
        if (viewType == 1000) {
            int layoutId = R.layout.list_footer;
            View footerView = inflateView(parent, layoutId);
            return new MainViewHolder((ViewGroup) footerView, false);
        }

        if (viewType == 1001) {
            return pollHolderFactory.getViewHolder(activity, parent, pollListener, fragment.getFeedId(), pollClickListener);
        }

        // Turns the ordinal from getItemViewType back into a type, which getLayoutForType maps to
        // a layout.
        int layoutId = getLayoutForType(UserContent.Type.values()[viewType]);
        return new WallPostsAdapter.MainViewHolder((ViewGroup) inflateView(parent, layoutId), true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger2.logWarning(position);
        // Footer rows have nothing to bind. The header row is bound by pollHolderFactory together
        // with the shared subscriptions list, so clearSubscriptions ends its subscriptions too.
        if (isFooterPosition(position)) {
            return;
        }

        if (isHeaderPosition(position)) {
            pollHolderFactory.bindViewHolder(pollListener, holder, subscriptions);
            return;
        }

        WallPostsAdapter.MainViewHolder viewHolder = (WallPostsAdapter.MainViewHolder) holder;
        final Post post = getItem(position);

        viewHolder.fanAvatarHolder.setVerified(post.getAuthor().isVerified());

        bindMainViewHolder(viewHolder, post);

        // Visibility is set on every bind, so a recycled holder that last showed a repost hides
        // the section again for a plain post.
        viewHolder.repostContainer.setVisibility(post.hasRepost() ? View.VISIBLE : View.GONE);
        if (post.hasRepost()) {
            bindPostView(post.getRepostedFrom(), viewHolder.repostAvatarHolder, viewHolder.repostAvatar, viewHolder.repostImageContainer, viewHolder.authorRepost, viewHolder.repostText);
        }

        // Runs after the text is set, because the mentions are set up on the content view that
        // bindMainViewHolder has just filled.
        postActionHelper.setupMentions(post, viewHolder.content, activity, viewHolder.itemView);
    }

    @Override
    public int getItemCount() {
        // With no list at all the count is 0 even when a header or footer is set. Otherwise, for
        // example, 10 posts plus a header and a footer give 12.
        return items == null ? 0 : items.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    /**
     * Fills the repost section for the post it is given. The views come in as arguments and are
     * not fields, so the same code could fill any view set with this structure.
     */
    private void bindPostView(final Post post,  VerifiedImageHolder item, ImageView avatar, final View filler, TextView authorName, TextView repost) {

        if (avatar != null) {
            item.setVerified(post.getAuthor().isVerified());
            post.displayAvatar(avatar);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    repostHelper.prepareNavigation(activity);
                    repostHelper.openProfile(activity, post.getAuthorId(), currentUser.getId());
                }
            });
        }

        // The content image is looked up inside filler, which keeps the search from reaching the
        // main post's content_image in the same item.
        final ImageView contentImage = (ImageView) filler.findViewById(R.id.content_image);
        contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener2.onPostAction(post, uiSectionManager.getWallUiSection(post.getWallType()), postActionHelper);
            }
        });

        // With no media the whole container is hidden, so no image is loaded for this post.
        boolean hasMedia = post.hasMedia();
        if (hasMedia) {
            filler.setVisibility(View.VISIBLE);
            displayPostImage(currentUser, post, contentImage, subscriptionChecker.hasSubscriptionAccess(post));
        } else {
            filler.setVisibility(View.GONE);
        }

        // The point's x and y hold the drawable resources for the two like states.
        Point size = displayHelper.getLikeResIds();
        Drawable startDrawable = AppCompatResources.getDrawable(activity, size.x);
        Drawable endDrawable = AppCompatResources.getDrawable(activity, size.y);
        DualStateImageButton likeButton = (DualStateImageButton) item.findViewById(R.id.like_post_button_icon);
        if (likeButton != null) {
            likeButton.setStateDrawables(startDrawable, endDrawable);
        }

        authorName.setText(post.getAuthorName());

        post.setWordLimiter(wordLimiter);
        repost.setText(post.getWordLimitedContent());

        ViewSwitcher gifSwitcher = (ViewSwitcher) filler.findViewById(R.id.gif_switcher);
        // Resets to child 0 when the post has no gif, so a recycled view never shows a gif child
        // left from another post.
        if (gifSwitcher != null && !post.hasGif()) {
            gifSwitcher.setDisplayedChild(0);
        }

        ImageView playIcon = (ImageView) filler.findViewById(R.id.play_image);
        if (playIcon != null) {
            playIcon.setVisibility(post.getType() == UserContent.Type.VIDEO ? View.VISIBLE : View.GONE);
        }
    }

    private void bindMainViewHolder(WallPostsAdapter.MainViewHolder viewHolder, final Post post) {

        // Stored so that listeners reading currentPost, such as the gif tap and the share menu,
        // act on the post bound most recently.
        viewHolder.currentPost = post;

        post.setWordLimiter(wordLimiter);
        viewHolder.content.setText(post.getWordLimitedContent());

        // Checks the text after setText, so content that the limiter cuts to nothing also hides
        // the view.
        if(TextUtils.isEmpty(viewHolder.content.getText())){
            viewHolder.content.setVisibility(View.GONE);
        }
        else {
            viewHolder.content.setVisibility(View.VISIBLE);
        }

        viewHolder.setCommentsCount(post.getCommentsCount());
        viewHolder.setSharesCount(post.getShareLinksCount());
        viewHolder.setLikesCount(post.getLikesCount());
        // The menu button appears only for a known user allowed to post on this post's wall
        // section.
        if (currentUser != null && currentUser.canPostOnWall(uiSectionManager.getWallUiSection(post.getWallType()))) {
            viewHolder.postMenuButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.postMenuButton.setVisibility(View.GONE);
        }

        // A sponsored post shows the label instead of the date, and a sponsored view is tracked
        // every time the row is bound, including when it scrolls back into view.
        if (post.isSponsored()) {
            viewHolder.sponsoredLabel.setVisibility(View.VISIBLE);
            viewHolder.dateText.setVisibility(View.GONE);
            pollViewModel.trackSponsoredView(post.getId());
        } else {
            viewHolder.sponsoredLabel.setVisibility(View.GONE);
            viewHolder.dateText.setVisibility(View.VISIBLE);
        }

        // The button is shown only when the post has one with non-null text; otherwise it is
        // hidden so a recycled holder drops the previous post's button.
        if (post.hasActionButton() && post.getActionButton().getText() != null) {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setText(post.getActionButton().getText());
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postActionHelper.showActionButtonContent(post.getActionButton(), post, activity);
                }
            });
        } else {
            viewHolder.actionButton.setVisibility(View.GONE);
        }

        postActionHelper.setupPopupMenu(post, viewHolder.postMenuButton, currentUser, fragment, uiSectionManager.getWallUiSection(post.getWallType()), activity);

        // Exactly one of the two is called on each bind, because each one sets alpha, colour, text
        // and click handling to undo the other.
        if (post.isShareable()) {
            viewHolder.showShareButton();
        } else {
            viewHolder.showExclusiveButton();
        }

        if (viewHolder.authorDisplayName != null) {
            viewHolder.authorDisplayName.setText(post.getAuthorName());
        }

        // When showTimeAgo is false, INVISIBLE replaces the visibility set above, so the date
        // keeps its space even for sponsored posts.
        if (showTimeAgo) {
            viewHolder.dateText.setText(post.getTimeAgo(viewHolder.itemView.getContext()));
        } else {
            viewHolder.dateText.setVisibility(View.INVISIBLE);
        }

        // x and y hold the drawable resources of the two like button states
        Point point = displayHelper.getLikeResIds();
        Drawable startDrawable = AppCompatResources.getDrawable(activity, point.x);
        Drawable endDrawable = AppCompatResources.getDrawable(activity, point.y);
        viewHolder.likeButtonImage.setStateDrawables(startDrawable, endDrawable);

        // Hidden first and shown again only for media, so a recycled holder never keeps the
        // previous post's image container.
        viewHolder.imageContainer.setVisibility(View.GONE);
        if (post.hasMedia()) {
            viewHolder.imageContainer.setVisibility(View.VISIBLE);
            displayPostImage(currentUser, post, viewHolder.image, subscriptionChecker.hasSubscriptionAccess(post));
        }

        if (viewHolder.gifSwitcher != null && !post.hasGif()) {
            viewHolder.gifSwitcher.setDisplayedChild(0);
        }

        // The final play icon visibility is decided later by updatePlayIcon, which also needs
        // subscription access.
        if (viewHolder.playIcon != null) {

            viewHolder.playIcon.setVisibility(viewHolder.currentPost.getType() == UserContent.Type.VIDEO ? View.VISIBLE : View.GONE);
        }

        final ImageView fanAvatar = viewHolder.fanAvatar;

        if (fanAvatar != null) {
            post.displayAvatar(fanAvatar);
            fanAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    repostHelper.prepareNavigation(activity);
                    repostHelper.openProfile(activity, post.getAuthorId(), currentUser.getId());
                }
            });
        }

        // Each holder listens only to its current post: the old subscription is ended before the
        // new one replaces it. The new one is also added to the shared list so that
        // clearSubscriptions ends it.
        if (viewHolder.sharesSubscription != null) {
            viewHolder.sharesSubscription.unsubscribe();
        }

        viewHolder.sharesSubscription = post.getSharesCountProperty().subscribe(viewHolder.sharesListener);
        subscriptions.add(viewHolder.sharesSubscription);

        if (viewHolder.likedSubscription != null) {
            viewHolder.likedSubscription.unsubscribe();
        }

        // A new liked listener is made on each bind, while the count listeners are reused fields
        // of the holder.
        viewHolder.likedSubscription = post.getLikedProperty().subscribe(viewHolder.createLikedListener());
        subscriptions.add(viewHolder.likedSubscription);

        if (viewHolder.likesSubscription != null) {
            viewHolder.likesSubscription.unsubscribe();
        }

        viewHolder.likesSubscription = post.getLikesCountProperty().subscribe(viewHolder.likesListener);
        subscriptions.add(viewHolder.likesSubscription);

        if (viewHolder.commentsSubscription != null) {
            viewHolder.commentsSubscription.unsubscribe();
        }

        viewHolder.commentsSubscription = post.getCommentsCountProperty().subscribe(viewHolder.commentsListener);
        subscriptions.add(viewHolder.commentsSubscription);

        // Video posts show the play icon only with access; without access the premium overlay is
        // shown and the icon stays invisible.
        viewHolder.updatePlayIcon(subscriptionChecker.hasSubscriptionAccess(post),
                viewHolder.currentPost.getType() == UserContent.Type.VIDEO);

        bindHighlight(post.getHighlightedComment(), viewHolder);

        // The permission is built from this post, the user, listener2 and the subscription
        // checker, then passed with the poll container to the poll presenter.
        Permission permission = Permission.Companion.premiumItem(post, currentUser, listener2, subscriptionChecker);

        PollPresenter.Companion.present(pollApi, post, viewHolder.pollContainer, permission, pollViewModel);
    }

    /**
     * The post argument is the highlighted comment, not the wall post. Layouts without the
     * container skip this step entirely.
     */
    private void bindHighlight(final Post post, final WallPostsAdapter.MainViewHolder viewHolder) {

        if (viewHolder.mainHighlightedContainer == null) {
            return;
        }

        // A null comment and a comment with null or empty content both hide the container; only
        // non-empty content shows it.
        if (post == null) {
            viewHolder.mainHighlightedContainer.setVisibility(View.GONE);
        } else if (post.getContent() != null && !post.getContent().isEmpty()) {
            viewHolder.mainHighlightedContainer.setVisibility(View.VISIBLE);
            viewHolder.highlightUserName.setText(post.getAuthorName());
            viewHolder.highlightText.setText(post.getContent());

            if (viewHolder.highlightAvatar != null) {
                post.displayAvatar(viewHolder.highlightAvatar);
                viewHolder.highlightAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        repostHelper.prepareNavigation(activity);
                        repostHelper.openProfile(activity, post.getAuthorId(), currentUser.getId());
                    }
                });
            }
        } else {
            viewHolder.mainHighlightedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Without subscription access the blurred low-res image is shown; with access the full content
     * image is shown.
     */
    public static void displayPostImage(User user, Post post, ImageView imageView, boolean hasSubscriptionAccess) {
        if (imageView == null) {
            return;
        }

        if (!hasSubscriptionAccess) {
            displayBlurredImage(post, imageView);
        } else {
            displayContentImage(post, imageView);
        }
    }

    public static void displayBlurredImage(final Post post, final ImageView imageView) {
        // The height is fixed before loading, so the row does not change size when the bitmap
        // arrives.
        applyAspectHeight(post, imageView);

        final String url = post.getLoFiImageVersion();
        // The view is tagged with the post before the async load starts. The callback then
        // compares the tag by identity and drops the bitmap if the view has been recycled for
        // another post. displayContentImage clears the tag for the same reason.
        imageView.setTag(R.id.content_image, post);
        // Loads at 32 by 32 and blurs with radius 5, so the content is never seen in full without
        // access.
        DiscipleApplication.getPreferences().loadImage(imageView.getContext(), url, new Size(32, 32), new ImageLoadCallback() {
            @Override
            public void onComplete(Bitmap bitmap) {
                if (imageView.getTag(R.id.content_image) != post) {
                    return;
                }
                Bitmap blurred = new StackBlur().blur(bitmap, 5);
                imageView.setImageBitmap(blurred);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    public static void displayContentImage(UserContent content, ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // Clearing the tag makes any blurred load still in flight for this view drop its result,
        // so it cannot replace the full image.
        imageView.setTag(R.id.content_image, null);
        int imageHeight = applyAspectHeight(content, imageView);
        content.display(imageView, imageHeight);
    }

    /**
     * Example: display width 1080 and aspect ratio 1.5 give a height of 720, which is set on the
     * view. Without a gif, 360 is returned as the display height; with a gif, 720 is returned. An
     * aspect ratio of 0 leaves the height equal to the width. The int compound division truncates,
     * so 1080 / 1.333 becomes 810.
     */
    public static int applyAspectHeight(UserContent content, ImageView imageView) {
        float contentAspectRatio = content.getAspectRatio();
        int height = ImageVersions.getDisplayWidth();

        if (contentAspectRatio != 0f) {
            height /= contentAspectRatio;
        }

        int displayHeight = !content.hasGif() ? height / 2 : height;

        Logger2.logQuad(content.getId(), contentAspectRatio, height, displayHeight);

        setImageHeight(imageView, height);
        return displayHeight;
    }

    /**
     * Sets minimum, maximum and layout height to the same value and clears the old drawable, so a
     * recycled view shows no stale image while the new one loads.
     */
    public static void setImageHeight(ImageView imageView, int height) {
        imageView.setMinimumHeight(height);
        imageView.setMaxHeight(height);
        imageView.getLayoutParams().height = height;
        imageView.setImageDrawable(null);
    }

    @Override
    public void clearSubscriptions() {
        super.clearSubscriptions();
        loadingSubscription.unsubscribe();
    }

    /**
     * One flag shared by all rows. Either like state change sets it, and loadingSubscription
     * clears it on any like result or error, so only one like request runs at a time across the
     * adapter.
     */
    boolean likeInProgress;

    @Override
    protected void finalize() throws Throwable {
        // Logs the adapter when it is garbage-collected, then calls the superclass finalize.
        Logger2.logWarning(this);
        super.finalize();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up by hand in the constructor rather than bound, like the two repost avatar
         * fields below.
         */
        private View repostContainer;

        @BindView(R.id.wall_post_dropdown_menu)
        ImageView postMenuButton;

        @BindView(R.id.post_text)
        TextView content;

        @BindView(R.id.comment_count)
        TextView numCommentsText;

        @BindView(R.id.share_count)
        TextView numSharesText;

        @BindView(R.id.comma2)
        TextView comma2;

        @BindView(R.id.like_count)
        TextView numLikesText;

        @BindView(R.id.like_post_button)
        View likeButton;

        @BindView(R.id.like_post_button_icon)
        DualStateImageButton likeButtonImage;

        @BindView(R.id.share_post_button)
        View shareButton;

        @BindView(R.id.share_post_button_icon)
        ImageView shareIcon;

        @BindView(R.id.share_post_button_text)
        TextView shareText;

        @BindView(R.id.comment_button)
        View viewCommentsButton;

        @Nullable
        @BindView(R.id.gif_switcher)
        ViewSwitcher gifSwitcher;

        @Nullable
        @BindView(R.id.content_image)
        AspectRatioImageView image;

        @Nullable
        @BindView(R.id.statusitem_nametext)
        TextView authorDisplayName;

        @BindView(R.id.statusitem_datetext)
        TextView dateText;

        @Nullable
        @BindView(R.id.verified_content_image)
        ImageView fanAvatar;

        @Nullable
        @BindView(R.id.post_fan_avatar)
        VerifiedImageHolder fanAvatarHolder;

        @Nullable
        @BindView(R.id.play_image)
        ImageView playIcon;

        @Nullable
        @BindView(R.id.premium_content)
        View premiumContent;

        @Nullable
        @BindView(R.id.statusitem_sponsored)
        TextView sponsoredLabel;

        @Nullable
        @BindView(R.id.post_action_button)
        TextView actionButton;

        @BindView(R.id.statusitem_nametext_repost)
        TextView authorRepost;

        @BindView(R.id.repost_text)
        TextView repostText;

        @BindView(R.id.content_image_container)
        View imageContainer;

        @Nullable
        @BindView(R.id.post_highlight_avatar)
        ImageView highlightAvatar;

        @Nullable
        @BindView(R.id.post_highlight_nametext)
        TextView highlightUserName;

        @Nullable
        @BindView(R.id.post_highlight_text)
        TextView highlightText;

        @Nullable
        @BindView(R.id.wall_post_highlighted_comment)
        View mainHighlightedContainer;

        @BindView(R.id.content_image_container_repost)
        View repostImageContainer;

        private ImageView repostAvatar;

        private VerifiedImageHolder repostAvatarHolder;

        @BindView(R.id.poll_container)
        ViewGroup pollContainer;

        Subscription sharesSubscription;

        Subscription likedSubscription;
        Subscription likesSubscription;
        Subscription commentsSubscription;

        Post currentPost;

        /**
         * Each new share count updates the text and then animates the count's colour using the
         * given colour resource.
         */
        public Action1<Integer> sharesListener = new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                updateCount(integer);
            }

            public void updateCount(Integer newCount) {
                setSharesCount(newCount);
                CommentFragment.animateTextColor(itemView.getResources(), numSharesText,
                        R.color.fixed_color_grey_99);
            }
        };
        public Action1<Integer> likesListener = new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                updateCount(integer);
            }

            public void updateCount(Integer newCount) {
                setLikesCount(newCount);
                CommentFragment.animateTextColor(itemView.getResources(), numLikesText,
                        R.color.ref_wall_post_likes_shares_comments_count_text_color);
            }
        };
        public Action1<Integer> commentsListener = new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                updateCount(integer);
            }

            public void updateCount(Integer newCount) {
                setCommentsCount(newCount);
                CommentFragment.animateTextColor(itemView.getResources(), numCommentsText,
                        R.color.ref_wall_post_likes_shares_comments_count_text_color);
            }
        };

        /**
         * With bindViews false, as for the footer, nothing is bound and no listeners are set, so
         * every view field stays null.
         */
        public MainViewHolder(ViewGroup itemView, boolean bindViews) {
            super(itemView);
            if (bindViews == false) {
                return;
            }
            ButterKnife.bind(this, itemView);
            Glide.clear(image);
            // The repost avatar is looked up inside repostContainer because fanAvatar is bound
            // from the same verified_content_image id across the whole item.
            repostContainer = itemView.findViewById(R.id.repost_data_container);
            repostAvatarHolder = (VerifiedImageHolder) repostContainer.findViewById(R.id.post_fan_avatar_repost);
            repostAvatar = (ImageView) repostContainer.findViewById(R.id.verified_content_image);
            gifSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener2.onPostAction(currentPost, uiSectionManager.getWallUiSection(currentPost.getWallType()), postActionHelper);
                }
            });


            viewCommentsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the post at the holder's current position at tap time rather than
                    // using currentPost.
                    Post post = getItem(getPosition());
                    listener2.onCommentsClick(post, true, uiSectionManager.getWallUiSection(post.getWallType()));
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = getItem(getPosition());
                    listener2.onPostClick(post, uiSectionManager.getWallUiSection(post.getWallType()));
                }
            });

            // This is the same view as viewCommentsButton, and a View keeps only one click
            // listener, so this listener replaces the one above. Comment taps therefore open
            // comments only when the premium check passes.
            itemView.findViewById(R.id.comment_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = getItem(getPosition());
                    if (Permission.Companion.premiumItem(post, currentUser, listener2, subscriptionChecker).check()) {
                        listener2.onCommentsClick(post, true, uiSectionManager.getWallUiSection(post.getWallType()));
                    }
                }
            });

            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the larger like area go through the same handling as taps on the
                    // icon.
                    likeButtonImage.performClick();
                }
            });

            // Going from state one to state two sends a like request unless one is already
            // running, then updates the post's like locally.
            likeButtonImage.setStateChangeActionOneToTwo(new DualStateImageButton.StateChangeAction() {
                @Override
                public void onStateChange() {
                    if (likeInProgress == true) {
                        Logger2.logInfo("debounced");
                        return;
                    }
                    likeInProgress = true;

                    Post post = getItem(getPosition());
                    createLikeService.update(new LikeParams(AssetType.posts, post.getId()));
                    post.addLike();
                }
            });

            likeButtonImage.setStateChangeActionTwoToOne(new DualStateImageButton.StateChangeAction() {
                @Override
                public void onStateChange() {
                    if (likeInProgress == true) {
                        Logger2.logInfo("debounced");
                        return;
                    }
                    likeInProgress = true;
                    Post post = getItem(getPosition());
                    deleteLikeService.update(new LikeParams(AssetType.posts, post.getId()));
                    post.removeLike();
                }
            });

            // The mask is set before any text is bound, and setText applies it, so every post's
            // links become clickable.
            content.setAutoLinkMask(Linkify.ALL);
        }

        /**
         * Maps true to STATE_TWO and false to STATE_ONE on the like icon.
         */
        public Action1<Boolean> createLikedListener() {
            return new Action1<Boolean>() {
                @Override
                public void call(Boolean liked) {
                    updateLikedState(liked);
                }

                public void updateLikedState(boolean liked) {
                    if (likeButtonImage != null) {
                        likeButtonImage.setActiveState(liked ? DualStateImageButton.State.STATE_TWO : DualStateImageButton.State.STATE_ONE);
                    }
                }
            };
        }

        void updatePlayIcon(boolean hasSubscriptionAccess, boolean postIsVideo) {
            if (premiumContent != null) {
                premiumContent.setVisibility(hasSubscriptionAccess ? View.INVISIBLE : View.VISIBLE);
            }

            if (playIcon != null) {
                playIcon.setVisibility(hasSubscriptionAccess && postIsVideo ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Comment and like counts are always shown, including 0; only the share count is hidden
         * when it is zero.
         */
        void setCommentsCount(int commentsCount) {
            numCommentsText.setText(pluralFormatter.formatPlural(R.plurals.comments, commentsCount));
        }

        void setSharesCount(int count) {
            // A count of zero or less hides both the share count and the comma before it.
            if (count > 0) {
                numSharesText.setVisibility(View.VISIBLE);
                comma2.setVisibility(View.VISIBLE);
                numSharesText.setText(pluralFormatter.formatPlural(R.plurals.shares, count));
            } else {
                numSharesText.setVisibility(View.GONE);
                comma2.setVisibility(View.GONE);
            }
        }

        void setLikesCount(int count) {
            numLikesText.setText(pluralFormatter.formatPlural(R.plurals.likes, count));
        }

        @Override
        protected void finalize() throws Throwable {
            Logger2.logEmpty();
            super.finalize();
        }

        void showExclusiveButton() {
            // Dims the icon to 40% and uses the disabled colour; a tap only shows a toast
            // explaining that the post is exclusive.
            shareIcon.setAlpha(0.4f);
            shareText.setTextColor(activity.getResources().getColor(R.color.ref_wall_post_share_text_disabled_color));
            shareText.setText(R.string.exclusive_button);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(activity, R.string.exclusive_post_alert, Toast.LENGTH_LONG).show();
                }
            });
        }

        void showShareButton() {
            shareIcon.setAlpha(1f);
            shareText.setTextColor(activity.getResources().getColor(R.color.ref_wall_post_share_text_enabled_color));
            shareText.setText(R.string.wall_post_share_button);

            shareButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(activity, view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.artist_post_detail, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            if (fragment != null) {
                                new AuthHelper().share(currentPost, fragment.getActivity());
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });

                    popup.show();
                }
            });
        }
    }


    /**
     * Callbacks the host gets for taps on rows. Extending PermissionFailed lets the same object
     * receive failed premium checks from Permission.premiumItem.
     */
    public interface PostActionListener extends Permission.PermissionFailed {
        void onPostClick(Post post, UiSectionWall wallUiSection);

        void onPostAction(Post post, UiSectionWall wall, PostHelper repostHelper);

        void onCommentsClick(Post post, boolean isCreator, UiSectionWall wallUiSection);
    }

}
