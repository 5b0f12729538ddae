/*
 * Shows one wall post in detail with its comment thread, in a list whose header row holds the
 * post's text, media, repost, counts, like and share controls. onCreate reads the post id and
 * display flags from a Bundle shaped like the one createArguments builds. onResume registers
 * callbacks on the injected services and then calls onRefresh, which asks the post and comment
 * services to reload. When the post arrives its header views are bound, and comment results either
 * rebuild the adapter or merge new rows into it. The commentAdapter field doubles as a flag: null
 * means the next comment result replaces the list, non-null means it is merged in.
 */
package uk.co.valroro.ui.post.comments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.functions.Action1;

import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.activity.CommentsHost;
import uk.co.valroro.adapter.WallPostsAdapter;
import uk.co.valroro.adapter.CommentAdapter;
import uk.co.valroro.adapter.poll.Permission;
import uk.co.valroro.adapter.poll.PollPresenter;
import uk.co.valroro.api.AssetType;
import uk.co.valroro.api.CommentType;
import uk.co.valroro.api.DisciplePollApi;
import uk.co.valroro.api.LikeableType;
import uk.co.valroro.api.request.GetLikesRequest;
import uk.co.valroro.api.request.LikeParams;
import uk.co.valroro.api.request.ListCommentsParams;
import uk.co.valroro.api.response.DeletePostCommentResponse;
import uk.co.valroro.api.response.GetLikesResponse;
import uk.co.valroro.api.service.CreateLikeService;
import uk.co.valroro.api.service.DeleteCommentService;
import uk.co.valroro.api.service.DeleteLikeService;
import uk.co.valroro.api.service.DeletePostService;
import uk.co.valroro.api.service.ListCommentsService;
import uk.co.valroro.api.service.PostLikeService;
import uk.co.valroro.api.service.PostService;
import uk.co.valroro.api.service.ReportCommentService;
import uk.co.valroro.api.service.ReportPostService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.SessionExpiry;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.callback.ReportToasts;
import uk.co.valroro.feed.PostMenuClickListener;
import uk.co.valroro.fragment.BaseSectionFragment;
import uk.co.valroro.helpers.DeleteCommentHelper;
import uk.co.valroro.helpers.PostReporter;
import uk.co.valroro.helpers.PostHelper;
import uk.co.valroro.helpers.AuthHelper;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.TimestampFormatter;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Comment;
import uk.co.valroro.model.Comments;
import uk.co.valroro.model.Post;
import uk.co.valroro.model.User;
import uk.co.valroro.model.UserContent;
import uk.co.valroro.network.NetworkChecker;
import uk.co.valroro.ui.VerifiedImageHolder;
import uk.co.valroro.ui.AppDialog;
import uk.co.valroro.ui.article.ArticleDisplay;
import uk.co.valroro.ui.common.IToolbared;
import uk.co.valroro.ui.common.ToolbarSettings;
import uk.co.valroro.ui.views.AspectRatioImageView;
import uk.co.valroro.ui.views.DualStateImageButton;
import uk.co.valroro.ui.views.WallSwipeRefreshLayout;

/**
 * As a CommentsHost it receives onCommentPosted, which bumps the local comment count and then
 * either schedules a refresh or shows the uploading toast.
 */
public class CommentFragment extends BaseSectionFragment implements CommentsHost{

	/**
	 * Starting value of displayedComments, so the contains check in showComments has a list to
	 * test against before any comments have been loaded.
	 */
	public static final Comments emptyComments = new Comments();

	@BindView(R.id.statusitem_sponsored)
	TextView sponsoredLabel;
	@BindView(R.id.post_fan_avatar)
	VerifiedImageHolder avatarHolder;
	@BindView(R.id.verified_content_image)
	ImageView avatarImage;
	@BindView(R.id.content_image_container)
	View imageContainer;
	@BindView(R.id.play_image)
	ImageView playIcon;
	@BindView(R.id.content_image)
	AspectRatioImageView postMedia;
	@BindView(R.id.like_comment_button)
	View likeButton;
	@BindView(R.id.comma2)
	TextView comma2;
	@BindView(R.id.share_count)
	TextView numShares;
	@BindView(R.id.comment_count)
	TextView numComments;
	@BindView(R.id.like_count)
	TextView numLikes;
	@BindView(R.id.username)
	TextView fanName;
	@BindView(R.id.like_comment_button_icon)
	DualStateImageButton likeButtonImage;
	@BindView(R.id.share_comment_button)
	View shareButton;
	@BindView(R.id.repost_data_container)
	View repostDataContainer;
	@BindView(R.id.statusitem_nametext_repost)
	TextView repostDisplayName;
	@BindView(R.id.repost_text)
	TextView repostText;
	@BindView(R.id.content_image_container_repost)
	View repostImageContainer;
	@BindView(R.id.view_previous_comments)
	View viewPreviousComments;
	@BindView(R.id.wall_post_dropdown_menu)
	ImageView postMenuButton;
	@BindView(R.id.post_action_button)
	TextView actionButton;
	@BindView(R.id.share_comment_button_text)
	TextView shareText;
	@BindView(R.id.share_comment_button_icon)
	ImageView shareIcon;
	@BindView(R.id.premium_content)
	View premiumContent;
	@BindView(R.id.poll_container)
	ViewGroup pollContainer;
	@Inject
	protected PostTracker analytics;
	@Inject
	protected CreateLikeService createLikeService;
	@Inject
	protected DeleteLikeService deleteLikeService;
	/**
	 * Formats the plural labels for the likes, shares and comments counts from a plurals resource
	 * and a number.
	 */
	@Inject
	ArticleDisplay pluralFormatter;
	@BindView(R.id.gif_switcher)
	ViewSwitcher gifSwitcher;
	@Inject protected NavHelper navigator;
	@Inject ListCommentsService listCommentsService;
	@Inject PostService postService;
	@Inject PostLikeService postLikeService;
	@Inject ReportPostService reportPostService;
	@Inject ReportCommentService reportCommentService;
	@Inject DeletePostService deletePostService;
	@Inject DeleteCommentService deleteCommentService;
	/**
	 * Only when isExpired returns false does onResume ask postLikeService whether this post is
	 * liked.
	 */
	@Inject SessionExpiry stateHolder;
	/**
	 * getLikeResIds packs two drawable resource ids into a Point, read in the post callback as x
	 * for liked and y for unliked.
	 */
	@Inject TaplyticsTracker screenHelper;
	@Inject PostHelper postActions;
	@Inject DisciplePollApi pollApi;
	/**
	 * Zero when the arguments carry no id, and onRefresh then starts no fetch at all.
	 */
	private long postId;
	private long repostId;
	private boolean verified;
	/**
	 * Set when a like or unlike request is sent, and cleared by the merged result-and-error stream
	 * registered in onResume. While it is set, further toggles of the like button send nothing.
	 */
	private boolean likeInProgress;
	/**
	 * One-shot flag: the first comment result with more than one row in the adapter schedules a
	 * jump to the end of the list and clears it.
	 */
	private boolean scrollToComments;
	private CommentAdapter.CommentActionListener commentActions;
	private SwipeRefreshLayout refreshLayout;
	private ArrayAdapter<Comment> commentAdapter;
	private ListView listView;
	private UiSectionWall wall;
	/**
	 * Read from the key exposed by CommentsActivity. When set, the next comment result scrolls to
	 * the bottom and clears it.
	 */
	private boolean openCommentsSection;
	private VerifiedImageHolder repostAvatarHolder;
	private View repostHeader;
	private View mediaHeader;
	private ImageView repostAvatarImage;
	/**
	 * Set by onActivityResult and by a successful onCommentPosted. The next comment result scrolls
	 * to the bottom and clears it together with openCommentsSection.
	 */
	private boolean refreshRequested;
	private boolean subscriptionOnly;
	/**
	 * Latest post delivered by postService. It stays null until the first post arrives, and
	 * onCommentPosted guards against that case.
	 */
	private Post currentPost;
	private AssetType assetType;

	/**
	 * PULL_TO_REFRESH marks a full reload and LOAD_MORE a next-page fetch. A null refreshReason
	 * means no fetch is pending, and only then does the previous-comments button ask for another
	 * page.
	 */
	private enum RefreshReason {
		PULL_TO_REFRESH,
		LOAD_MORE
	}

	/**
	 * Comments the adapter was built from, used by showComments to skip rows it already holds. It
	 * is replaced only when a new adapter is built, not when rows are merged into an existing one.
	 */
	private Comments displayedComments = emptyComments;
	private RefreshReason refreshReason;

	/**
	 * Packs everything onCreate reads into a Bundle. The verified flag comes from
	 * post.getAuthor(), so the post needs an author. repost_id is written only for reposts, and
	 * onCreate falls back to zero when it is missing.
	 */
	public static Bundle createArguments(Post post, UiSectionWall wall, boolean scrollToCommentsSection, boolean isSubscriptionOnly, AssetType assetType) {
		Bundle args = new Bundle();
		args.putLong("id", post.getId());
		args.putSerializable("post_type", post.getType());
		args.putParcelable("wall", wall);
		args.putBoolean("verified", post.getAuthor().isVerified());
		args.putBoolean("scrollToCommentsSection", scrollToCommentsSection);
		args.putBoolean("isSubscriptionOnly", isSubscriptionOnly);
		args.putSerializable("assetType", assetType);

		if (post.hasRepost()) {
			args.putLong("repost_id", post.getRepostedFrom().getId());
		}
		return args;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come first, because analytics is used at the end of this method.
		DiscipleApplication.getComponent().inject(this);
		Bundle args = getArguments();
		// A missing id leaves postId at zero, which makes onRefresh skip both fetches.
		postId = args.containsKey("id") ? args.getLong("id") : 0;
		verified = getArguments().getBoolean("verified");
		if (args.containsKey("wall")) {
			wall = args.getParcelable("wall");
		}
		scrollToComments = args.getBoolean("scrollToCommentsSection");
		repostId = args.containsKey("repost_id") ? getArguments().getLong("repost_id") : 0;
		openCommentsSection = getArguments().getBoolean(CommentsActivity.Companion.getOpenCommentsKey());
		subscriptionOnly = getArguments().getBoolean("isSubscriptionOnly");
		// The cast yields null when no assetType entry was stored.
		assetType = (AssetType) getArguments().getSerializable("assetType");
		analytics.trackPostOpened(postId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listview_wall_comments, container, false);
		listView = (ListView) view.findViewById(R.id.listview);
		// The inflated layout is added inside a WallSwipeRefreshLayout built around the list. That
		// wrapper, not the inflated view, is what this method returns.
		refreshLayout = new WallSwipeRefreshLayout(getActivity(), listView);
		refreshLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// The post detail views are inflated as a list header. The post therefore scrolls with its
		// comments and takes list position 0, ahead of every comment row.
		mediaHeader = inflater.inflate(R.layout.post_detail_media, listView, false);
		// The repost views live inside this header and stay as laid out until bindRepost makes
		// them visible.
		repostHeader = mediaHeader.findViewById(R.id.repost_data_container);
		repostAvatarHolder = (VerifiedImageHolder) repostHeader.findViewById(R.id.post_fan_avatar_repost);
		repostAvatarImage = (ImageView) repostHeader.findViewById(R.id.verified_content_image);

		listView.addHeaderView(mediaHeader);

		// Shared by every CommentAdapter built later in showComments. Tapping a comment's media
		// opens it full screen and logs it; tapping its author opens that user's profile.
		commentActions = new CommentAdapter.CommentActionListener() {

			@Override
			public void onCommentClick(final Comment comment) {
				postActions.showFullScreenMedia(comment, getActivity());
				analytics.trackContentOpened(wall, null, String.valueOf(comment.getId()), comment.getType(), false);
			}

			@Override
			public void onAuthorClick(final Long authorId) {
				navigator.openUserProfile(getActivity(), authorId, user.getId());
			}
		};
		// This first adapter is built from an empty Comments.
		commentAdapter = new CommentAdapter(getActivity(), new Comments(), shouldShowTimestamps(), commentActions);
		listView.setAdapter(commentAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the post header
				int clickPosition = position - 1;
				if (clickPosition >= 0 && commentAdapter != null) {
					// commentAdapter is read at click time, so this is whichever adapter
					// showComments built last. A tap while it is null, during a reload, does
					// nothing.
					Comment comment = commentAdapter.getItem(clickPosition);
					PopupMenu popupMenu = new PopupMenu(getActivity(), view);
					popupMenu.getMenuInflater().inflate(R.menu.comment_menu, popupMenu.getMenu());
					// configureMenu decides between delete and report from the comment author's
					// display name. The delete and report helpers are then bound to this comment's
					// id.
					configureMenu(popupMenu.getMenu(), comment.getAuthorDisplayName().toString());

					DeleteCommentHelper deleteDialog = new DeleteCommentHelper(deleteCommentService, comment.getId());
					PostReporter reportDialog = new PostReporter(getActivity(), R.string.report_comment_title, R.string.report_comment_msg, comment.getId(), reportCommentService);
					PopupMenu.OnMenuItemClickListener listener = new PostMenuClickListener(deleteDialog, reportDialog, null, null);
					popupMenu.setOnMenuItemClickListener(listener);
					popupMenu.show();
				}
			}
		});
		// the adapter is built again once the comments have loaded
		commentAdapter = null;
		return refreshLayout;
	}

	/**
	 * With no adapter, the result replaces the list outright. Otherwise each comment not yet in
	 * displayedComments is inserted at adapter index 0, one at a time, so new rows land above the
	 * existing ones in the reverse of their incoming order. The scroll position is then restored.
	 * Example: with list position 4 first visible, an offset of -12 and three new comments, the
	 * list reselects position 7 at -12, which keeps the same rows on screen.
	 */
	private void showComments(Comments comments) {
		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(getActivity(), comments, shouldShowTimestamps(), commentActions);
			displayedComments = comments;
			listView.setAdapter(commentAdapter);
		} else {
			final int firstPosition = listView.getFirstVisiblePosition();
			View v = listView.getChildAt(0);
			// The offset is the first visible child's top relative to the list's top padding, so
			// it is zero or negative when that row is partly scrolled off. It is zero when no
			// child is laid out.
			final int offset = v == null ? 0 : (v.getTop() - listView.getPaddingTop());
			int inserted = 0;
			for (Comment comment : comments) {
				// Membership is tested with contains, so whether a comment counts as already shown
				// depends on Comment's equals.
				if (!displayedComments.contains(comment)) {
					commentAdapter.insert(comment, 0);
					inserted++;
				}
			}
			// Rows are inserted below the post header (position 0), so only comment rows shift.
			final int newPosition = firstPosition > 0 ? firstPosition + inserted : firstPosition;
			// Posted to the list's queue, so the selection is applied after the current callback
			// has finished changing the adapter.
			listView.post(new Runnable() {
				@Override
				public void run() {
					listView.setSelectionFromTop(newPosition, offset);
				}
			});
		}
	}

	/**
	 * Lets reloadComments start its comment fetch at most once per fragment instance.
	 */
	boolean firstLoad = true;

	@Override
	public void onResume() {
		Logger2.logEmpty();
		super.onResume();

		// No fetch counts as pending until onRefresh, called further down, sets a reason.
		refreshReason = null;

		// Comment results fill the list, may scroll to the bottom, refresh the previous-comments
		// button and end the pending fetch.
		request(listCommentsService, new Action1<Comments>() {
            @Override
            public void call(Comments response) {
                Logger2.logObject(response);
                showComments(response);
                // The scroll runs after showComments, so the rows just added are included in the
                // adapter count.
                if (openCommentsSection || refreshRequested) {
                    scrollToBottom();
                    refreshRequested = false;
                    openCommentsSection = false;
                }

                // hasNextPage can change with each page, so the button is re-evaluated after every
                // result.
                updatePreviousCommentsVisibility();

                // Clearing the reason ends the pending fetch, which lets the previous-comments
                // button request another page.
                refreshReason = null;
                // getCount counts comment rows only, because the header is not part of this
                // adapter. The flag is cleared straight away, so later results do not schedule
                // another jump.
                if (scrollToComments && commentAdapter.getCount() > 1) {
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh started meanwhile (e.g. after a delete) clears the adapter.
                            if (commentAdapter != null) {
                                listView.setSelection(commentAdapter.getCount() - 1);
                            }
                        }
                    }, 500);
                    scrollToComments = false;
                }
            }
        });
		// A deleted post closes the screen and hands result code -5 to the activity's caller.
		request(deletePostService, new Action1<DeletePostCommentResponse>() {
            @Override
            public void call(DeletePostCommentResponse response) {
                Logger2.logInfo("Post deleted");
                getActivity().setResult(-5);
                getActivity().finish();
            }
        });
		// A deleted comment triggers onRefresh, which clears the adapter so the reloaded list no
		// longer holds it.
		request(deleteCommentService, new Action1<Response>() {
            @Override
            public void call(Response response) {
                Logger2.logInfo("Comment deleted");
                onRefresh();
            }
        });
		// Report results for posts and comments each show their own confirmation toast.
		request(reportPostService, new ReportToasts.ReportToast(getActivity(), R.string.report_post_confirmation));
		request(reportCommentService, new ReportToasts.ReportToast(getActivity(), R.string.report_comment_confirmation));
		Logger2.logEmpty();
		// Any post load error shows the no-connection dialog, whatever kind of RetrofitError it
		// is.
		request(postService.errorObservable(), new Action1<RetrofitError>() {
            @Override
            public void call(RetrofitError response) {
                AppDialog dialog = new AppDialog(getActivity());
                dialog.show(getString(R.string.no_internet_connection));
            }
        });
		// Each post result rebinds the whole header, updates the like, share and poll controls,
		// and refreshes the post menu.
		request(postService, new Action1<Post>() {
            @Override
            public void call(final Post post) {
                Logger2.logObject(post);
                currentPost = post;

                // The connection check runs even though a post has just arrived. When offline it
                // only adds a dialog and binding continues.
                if (!NetworkChecker.isMobileOrWifiConnected(getActivity())) {
                    AppDialog dialog = new AppDialog(getActivity());
                    dialog.show(getString(R.string.no_internet_connection));
                }

                // Only the first post that has comments starts a comment fetch here; see
                // reloadComments.
                if (post.hasComments()) {
                    reloadComments();
                }
                refreshLayout.setRefreshing(false);
                TextView textView = (TextView) mediaHeader.findViewById(R.id.post_text);
                // Links of every kind in the post text are made clickable before the mentions are
                // set up on the same view.
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setText(post.getContent());
                postActions.setupMentions(post, textView, getActivity(), null);
                TextView timestampView = (TextView) mediaHeader.findViewById(R.id.statusitem_datetext);
                if (shouldShowTimestamps()) {
                    timestampView.setVisibility(View.VISIBLE);
                    timestampView.setText(TimestampFormatter.format(getActivity(), post.getPublishedAt()));
                } else {
                    timestampView.setVisibility(View.INVISIBLE);
                }
                if (post.isSponsored()) {
                    sponsoredLabel.setVisibility(View.VISIBLE);
                    analytics.trackSponsoredPostViewed(post.getId());

                } else {
                    sponsoredLabel.setVisibility(View.GONE);
                }
                // Hidden first, so the button only appears when the post has an action button with
                // both a url and a text.
                actionButton.setVisibility(View.GONE);
                if (post.hasActionButton() && post.getActionButton().getUrl() != null && post.getActionButton().getText() != null) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(post.getActionButton().getText());
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postActions.showActionButtonContent(post.getActionButton(), post, getActivity());
                        }
                    });
                }
                // Counts are shown once from the post itself, then kept current by the post's
                // count properties registered just below.
                showCommentsCount(post.getCommentsCount());
                showLikesCount(post.getLikesCount());
                showSharesCount(post.getShareLinksCount());
                request(post.getLikedProperty(), likeStateAction());
                request(post.getLikesCountProperty(), likesCountAction());
                request(post.getSharesCountProperty(), sharesCountAction());
                request(post.getCommentsCountProperty(), commentsCountAction());

                if (post.hasRepost()) {
                    bindRepost(post.getRepostedFrom());
                }

                if (fanName != null) {
                    fanName.setText(post.getAuthorName());
                }
                // The container is only ever made visible here, never hidden. hasAccess decides
                // what displayPostImage is told about access.
                if (post.hasMedia()) {
                    imageContainer.setVisibility(View.VISIBLE);
                    WallPostsAdapter.displayPostImage(user, post, postMedia, subscriptionStatus.hasAccess(post));
                }
                bindGifClick(post, postMedia);
                bindPostVideo(post, playIcon);

                if (avatarImage != null) {
                    post.displayAvatar(CommentFragment.this.avatarImage);
                    avatarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigator.resetNavigation(getActivity());
                            navigator.openUserProfile(getActivity(), post.getAuthorId(), user.getId());
                        }
                    });


                }
                if (likeButton != null) {
                    likeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            likeButtonImage.performClick();
                        }
                    });
                }

                // Point is used as a pair here: x is the liked drawable resource id and y the
                // unliked one.
                Point displaySize = screenHelper.getLikeResIds();
                Drawable likedBackground = AppCompatResources.getDrawable(getActivity(), displaySize.x);
                Drawable unlikedBackground = AppCompatResources.getDrawable(getActivity(), displaySize.y);

                likeButtonImage.setStateDrawables(likedBackground, unlikedBackground);
                // The image is not clickable itself. Taps reach it through likeButton's listener,
                // which calls performClick on it.
                likeButtonImage.setClickable(false);
                // Going from state one to two sends a like and bumps the local like count. While a
                // request is in flight, repeats are dropped until the merged like stream reports a
                // result or an error.
                likeButtonImage.setStateChangeActionOneToTwo(new DualStateImageButton.StateChangeAction() {
                    @Override
                    public void onStateChange() {
                        if (likeInProgress) {
                            Logger2.logInfo("debounced");
                            return;
                        }
                        likeInProgress = true;
                        createLikeService.update(new LikeParams(AssetType.posts, post.getId()));
                        post.addLike();
                    }
                });
                // Going from state two back to one sends an unlike and lowers the local count,
                // with the same debounce as the like action.
                likeButtonImage.setStateChangeActionTwoToOne(new DualStateImageButton.StateChangeAction() {
                    @Override
                    public void onStateChange() {
                        if (likeInProgress) {
                            Logger2.logInfo("debounced");
                            return;
                        }
                        likeInProgress = true;
                        deleteLikeService.update(new LikeParams(AssetType.posts, post.getId()));
                        post.removeLike();
                    }
                });
                // The premium overlay shows when the user lacks access. INVISIBLE keeps its space
                // in the layout when it is hidden.
                if (premiumContent != null) {
                    premiumContent.setVisibility(subscriptionStatus.hasAccess(post) ? View.INVISIBLE : View.VISIBLE);
                }

                // A post that is not shareable keeps its share button, dimmed to 40% alpha and
                // relabelled, but a tap only shows the exclusive-post toast.
                if (!post.isShareable()) {
                    shareIcon.setAlpha(0.4f);
                    shareText.setTextColor(getActivity().getResources().getColor(R.color.ref_wall_post_share_text_disabled_color));
                    shareText.setText(R.string.exclusive_button);
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getActivity(), R.string.exclusive_post_alert, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    shareIcon.setAlpha(1.0f);
                    shareText.setTextColor(getActivity().getResources().getColor(R.color.ref_wall_post_share_text_enabled_color));
                    shareText.setText(R.string.wall_post_share_button);
                    // Every item of the share menu triggers the same share action through
                    // AuthHelper.
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                            popupMenu.getMenuInflater().inflate(R.menu.artist_post_detail, popupMenu.getMenu());
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    new AuthHelper().share(post, getActivity());
                                    return true;
                                }
                            });
                            popupMenu.show();
                        }
                    });
                }
                // The poll is presented with a Permission computed for this post, the user and the
                // subscription state.
                Permission permission = Permission.Companion.premiumItem(post, user, getActivity(), getSubscriptionManager(), subscriptionStatus);
                PollPresenter.Companion.present(pollApi, post, pollContainer, permission, analytics);
                updatePostMenu(post);

            }
        });

		// Runs after every handler above is registered, so the post and comment reloads it starts
		// have their callbacks in place.
		onRefresh();

		// any like or unlike result ends the debounce
		Observable<Object> observable = Observable.merge(deleteLikeService.asObservable(),
				createLikeService.asObservable(),
				deleteLikeService.errorObservable(),
				createLikeService.errorObservable());
		// Errors are merged in as well, so a failed like or unlike also unlocks the like button.
		request(observable, new Action1<Object>() {
            @Override
            public void call(Object response) {
                likeInProgress = false;
            }
        });

		// The request lists only this postId under LikeableType.Post. A non-empty likes list in
		// the response means the post is liked, and the button is set to match.
		if (!stateHolder.isExpired()) {
			request(postLikeService, new Action1<GetLikesResponse>() {
                @Override
                public void call(final GetLikesResponse response) {
                    updateLikeState(!response.getLikes().isEmpty());
                }
            });
			List<Long> likables = new ArrayList<>();
			likables.add(postId);
			GetLikesRequest request = new GetLikesRequest(LikeableType.Post, likables);
			postLikeService.update(request);
		}
		// Hosts that implement IToolbared get the default toolbar settings each time the fragment
		// resumes.
		FragmentActivity activity = getActivity();
		if (activity instanceof IToolbared) {
			((IToolbared) activity).setToolbarSettings(ToolbarSettings.Companion.getDefault());
		}
	}

	/**
	 * Timestamps show by default. Only a wall whose getHideTimeStamps returns true hides them, and
	 * with no wall argument they always show.
	 */
	private boolean shouldShowTimestamps() {
		return wall == null || !wall.getHideTimeStamps();
	}

	/**
	 * Expects commentAdapter to be set, which holds when it is called from the comment callback
	 * right after showComments.
	 */
	public void scrollToBottom() {
		listView.setSelection(commentAdapter.getCount() - 1);
	}

	/**
	 * Only the first call has any effect: it clears the adapter so the result replaces the list,
	 * then asks for the comments. Every later call only keeps firstLoad false.
	 */
	public void reloadComments() {
		if (firstLoad) {
			commentAdapter = null;
			listCommentsService.update(new ListCommentsParams(postId, CommentType.posts));
		}
		firstLoad = false;
	}

	/**
	 * true maps to STATE_TWO, the liked state, and false maps to STATE_ONE.
	 */
	public void updateLikeState(Boolean like) {
		if (likeButton != null) {
			likeButtonImage.setActiveState(like ? DualStateImageButton.State.STATE_TWO
					: DualStateImageButton.State.STATE_ONE);
		}
	}

	/**
	 * Fills the repost part of the header from the reposted post. Its avatar opens the author's
	 * profile through openProfile, its media and text are bound, and its gif and video taps are
	 * wired through the same helpers as the main post.
	 */
	private void bindRepost(final Post post) {
		repostHeader.setVisibility(View.VISIBLE);

		repostAvatarHolder.setVerified(post.getAuthor().isVerified());

		if (repostAvatarImage != null) {
			post.displayAvatar(repostAvatarImage);
			repostAvatarImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					navigator.openProfile(getActivity(), post.getAuthorId());
				}
			});
		}

		// These views are looked up inside the repost container, so they are distinct from the
		// main post's image and play icon.
		ImageView postImage = (ImageView) repostImageContainer.findViewById(R.id.content_image);
		ImageView videoIcon = (ImageView) repostImageContainer.findViewById(R.id.play_image);


		if (post.hasMedia()) {
			repostImageContainer.setVisibility(View.VISIBLE);
			WallPostsAdapter.displayPostImage(user, post, postImage, subscriptionStatus.hasAccess(post));
		}
		repostDisplayName.setText(post.getAuthorName());
		repostText.setText(post.getContent());
		bindGifClick(post, postImage);
		bindPostVideo(post, videoIcon);
	}

	/**
	 * Only VIDEO posts show the play icon and get a tap handler; every other type hides the icon.
	 * A null icon is skipped.
	 */
	private void bindPostVideo(final Post post, ImageView videoIcon) {
		if (videoIcon != null) {
			if (post.getType() == UserContent.Type.VIDEO) {
				videoIcon.setVisibility(View.VISIBLE);
				videoIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Full-screen playback only when hasSubscriptionAccess passes; otherwise the tap does
						// nothing.
						if (hasSubscriptionAccess(post)) {
							postActions.showFullScreenMedia(post, getActivity());
						}
					}
				});
			} else {
				videoIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The tap handler goes on the single gifSwitcher. In the post callback bindRepost runs first,
	 * so when both the repost and the main post have media, the main post's handler is the one
	 * that stays. A tap opens the link when the post has one, otherwise the media, and only when
	 * subscription access passes.
	 */
	private void bindGifClick(final Post post, ImageView postImage) {
		if (post.hasMedia()) {
			gifSwitcher.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (hasSubscriptionAccess(post)) {
						if (post.hasLinkWithUrl()) {
							navigator.openLink(getActivity(), post.getLinkUrl(), post.getLinkIsShareable());
							analytics.trackLinkOpened(String.valueOf(post.getId()), post.isSponsored(), post.getLinkUrl());
						} else {
							postActions.showFullScreenMedia(post, getActivity());
							analytics.trackContentOpened(wall, String.valueOf(post.getId()), null, post.getType(), false);
						}
					}
				}
			});
		}
		// Posts without a gif reset the switcher to its first child.
		if (gifSwitcher != null && !post.hasGif()) {
			gifSwitcher.setDisplayedChild(0);
		}
	}

	/**
	 * Ownership is decided by comparing the comment author's display name with the stored user's.
	 * A match shows delete and hides report; any other name does the reverse.
	 */
	protected void configureMenu(Menu menu, String commentAuthorName) {
		if (commentAuthorName.equals(User.load(getActivity()).getDisplayName().toString())) {
			menu.findItem(R.id.fan_post_detail_delete).setVisible(true);
			menu.findItem(R.id.fan_post_detail_report).setVisible(false);
		} else {
			menu.findItem(R.id.fan_post_detail_delete).setVisible(false);
			menu.findItem(R.id.fan_post_detail_report).setVisible(true);
		}
	}

	/**
	 * Returned fresh on each call and bound to one of the post's properties in the post callback.
	 */
	public Action1<Boolean> likeStateAction() {
		return new Action1<Boolean>() {
			@Override
			public void call(final Boolean likeState) {
				updateLikeState(likeState);
			}
		};
	}

	/**
	 * Like the shares and comments actions below, this skips updates once its label view is null.
	 */
	public Action1<Integer> likesCountAction() {
		return new Action1<Integer>() {
			@Override
			public void call(Integer likesCount) {
				if (numLikes != null) {
					showLikesCount(likesCount);
				}
			}
		};
	}

	public Action1<Integer> sharesCountAction() {
		return new Action1<Integer>() {
			@Override
			public void call(Integer sharesCount) {
				if (numShares != null) {
					showSharesCount(sharesCount);
				}
			}
		};
	}

	public Action1<Integer> commentsCountAction() {
		return new Action1<Integer>() {
			@Override
			public void call(Integer commentsCount) {
				if (numComments != null) {
					showCommentsCount(commentsCount);
				}
			}
		};
	}

	/**
	 * Each update replays the fade from transparent to the label colour.
	 */
	protected void showLikesCount(Integer likesCount) {
		numLikes.setText(pluralFormatter.format(R.plurals.likes, likesCount));
		animateTextColor(getResources(), numLikes, R.color.ref_wall_post_likes_shares_comments_count_text_color);
	}

	/**
	 * A count of zero or less hides both the shares label and the comma that separates it from the
	 * other counts.
	 */
	protected void showSharesCount(Integer count) {
		if (count > 0) {
			numShares.setVisibility(View.VISIBLE);
			comma2.setVisibility(View.VISIBLE);
			numShares.setText(pluralFormatter.format(R.plurals.shares, count));
			animateTextColor(getResources(), numShares, R.color.ref_wall_post_likes_shares_comments_count_text_color);
		} else {
			numShares.setVisibility(View.GONE);
			comma2.setVisibility(View.GONE);
		}
	}

	/**
	 * Updates the comments label and replays the same fade as the other counts.
	 */
	protected void showCommentsCount(Integer commentsCount) {
		numComments.setText(pluralFormatter.format(R.plurals.comments, commentsCount));
		animateTextColor(getResources(), numComments, R.color.ref_wall_post_likes_shares_comments_count_text_color);
	}

	/**
	 * ArgbEvaluator blends every channel, alpha included, from transparent to the target colour
	 * over the animator's default duration. The view's text colour is set on each frame. Each call
	 * starts its own animator without cancelling an earlier one on the same view.
	 */
	public static void animateTextColor(Resources resources, final TextView view, int targetColorResId) {
		Integer colorFrom = resources.getColor(android.R.color.transparent);
		Integer colorTo = resources.getColor(targetColorResId);
		ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				view.setTextColor((Integer) animator.getAnimatedValue());
			}

		});
		colorAnimation.start();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// verified comes from the arguments read in onCreate.
		avatarHolder.setVerified(verified);
		refreshLayout.setColorSchemeResources(R.color.fixed_color_white_opacity_40,
				R.color.fixed_color_black_opacity_70,
				R.color.fixed_color_white_opacity_40,
				R.color.fixed_color_black_opacity_70);
		// A pull marks PULL_TO_REFRESH and then calls the fragment's own onRefresh. That call is
		// qualified because the listener's method has the same name.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshReason = RefreshReason.PULL_TO_REFRESH;
				refreshLayout.setRefreshing(true);
				CommentFragment.this.onRefresh();
			}
		});
		// Sets the button before any comments have loaded, using the service's current
		// hasNextPage.
		updatePreviousCommentsVisibility();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		refreshRequested = true;
		switch (resultCode) {
			case -6:
				showUploadingToast();
				break;
			case -5:
				scheduleRefresh(500);
				break;
		}
	}

	public void showUploadingToast() {
		Toast.makeText(getActivity(), getString(R.string.comment_uploading_shortly), Toast.LENGTH_LONG).show();
	}

	/**
	 * Called when the view is created and after each comment result.
	 */
	private void updatePreviousCommentsVisibility() {
		if (listCommentsService.hasNextPage()) {
			showPreviousComments();
		} else {
			hidePreviousComments();
		}
	}

	private void hidePreviousComments() {
		viewPreviousComments.setVisibility(View.GONE);
	}

	/**
	 * Each call installs a fresh listener. A tap asks for the next page only when no fetch is
	 * pending, so repeated taps before that page arrives are dropped.
	 */
	private void showPreviousComments() {
		viewPreviousComments.setVisibility(View.VISIBLE);
		viewPreviousComments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (refreshReason == null) {
					refreshReason = RefreshReason.LOAD_MORE;
					listCommentsService.nextPage();
				}
			}
		});
	}

	@Override
	protected void onRefresh() {
		Logger2.logEmpty();
		if (postId != 0) {
			commentAdapter = null;
			refreshReason = RefreshReason.PULL_TO_REFRESH;
			refreshLayout.setRefreshing(true);
			postService.refresh(postId);
			listCommentsService.refresh(new ListCommentsParams(postId, CommentType.posts));
		}
	}

	@Override
	public void onCommentPosted(boolean success) {
		Logger2.logEmpty();
		if (currentPost != null) {
			currentPost.addComment(new Comment());
		}

		if (success) {
			refreshRequested = true;
			scheduleRefresh(500);
		} else {
			showUploadingToast();
		}
	}

	/**
	 * The menu button shows only when the user may post on this wall, but setupPopupMenu is called
	 * in either case.
	 */
	private void updatePostMenu(final Post post) {
		if (!user.canPostOnWall(wall)) {
			postMenuButton.setVisibility(View.GONE);
		} else {
			postMenuButton.setVisibility(View.VISIBLE);
		}
		postActions.setupPopupMenu(post, postMenuButton, user, CommentFragment.this, wall, getActivity());
	}
}
