/*
 * Declares member-injection entry points in Dagger's style, with one void inject overload per
 * class that takes dependencies. These cover activities, adapters and view holders, API services,
 * dialogs, fragments, helpers, navigation-menu sections, presenters and background services. Each
 * caller passes an instance it already holds, and nothing is returned, so any effect lands on that
 * object. Java picks the overload from the argument's declared type at compile time. A class
 * therefore needs its own entry here unless a listed supertype's overload is enough.
 */
package uk.co.valroro.application.component;

import uk.co.valroro.activity.ArtistBroadcastActivity;
import uk.co.valroro.activity.ArtistMainActivity;
import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.activity.ConversationDetailActivity;
import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.PostOnWallActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.activity.UpdateUserActivity;
import uk.co.valroro.activity.VideoPlayerActivity;
import uk.co.valroro.activity.ViewLiveStreamActivity;
import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.activity.DiscipleBaseActivity;
import uk.co.valroro.activity.diagnostics.ItemListActivity;
import uk.co.valroro.activity.BaseActivity;
import uk.co.valroro.adapter.ConversationAdapter;
import uk.co.valroro.adapter.EventAdapter;
import uk.co.valroro.adapter.FriendRequestAdapter;
import uk.co.valroro.adapter.MusicTrackAdapter;
import uk.co.valroro.adapter.ParticipantAdapter;
import uk.co.valroro.adapter.WallPostsAdapter;
import uk.co.valroro.adapter.ProfileViewHolder;
import uk.co.valroro.adapter.PostElementVideoHolder;
import uk.co.valroro.adapter.PostElementWebHolder;
import uk.co.valroro.adapter.CommentAdapter;
import uk.co.valroro.adapter.FmProfileViewHolder;
import uk.co.valroro.adapter.NavDrawerAdapter;
import uk.co.valroro.adapter.PostElementSubscribeHolder;
import uk.co.valroro.api.service.ArchiveSearchService;
import uk.co.valroro.api.service.ArticleAssetService;
import uk.co.valroro.api.service.AvatarUploadService;
import uk.co.valroro.api.service.DiscipleAnalyticsService;
import uk.co.valroro.api.service.EventsService;
import uk.co.valroro.api.service.GetMailingListService;
import uk.co.valroro.api.service.GoogleRegisterService;
import uk.co.valroro.api.service.GoogleSignInService;
import uk.co.valroro.api.service.LegalDocumentsService;
import uk.co.valroro.api.service.MusicAlbumsService;
import uk.co.valroro.api.service.RegisterAnonymousUserService;
import uk.co.valroro.api.service.StickersService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.Analytics;
import uk.co.valroro.atmention.AtMentionFragment;
import uk.co.valroro.callback.WallPostActions;
import uk.co.valroro.deeplink.NotificationCountStore;
import uk.co.valroro.deeplink.pn.GcmReceiverNew;
import uk.co.valroro.dialog.BandwidthDialogFragment;
import uk.co.valroro.dialog.FMBlockUserDialogFragment;
import uk.co.valroro.dialog.ArchiveItemDialog;
import uk.co.valroro.dialog.EmailConfirmationDialog;
import uk.co.valroro.dialog.DialogHelper;
import uk.co.valroro.dialog.SubscriptionDialog;
import uk.co.valroro.dialog.ConfirmationDialog;
import uk.co.valroro.dialog.PostSettingsDialogFragment;
import uk.co.valroro.fragment.BaseArchiveItemsFragment;
import uk.co.valroro.fragment.EventViewFragment;
import uk.co.valroro.fragment.ExoPlayerFragment;
import uk.co.valroro.fragment.ExoPlayerVODFragment;
import uk.co.valroro.fragment.FmAddFriendFragment;
import uk.co.valroro.fragment.FmChatFragment;
import uk.co.valroro.fragment.FmFriendRequestsFragment;
import uk.co.valroro.fragment.FmFriendsFragment;
import uk.co.valroro.fragment.FmMessagesFragment;
import uk.co.valroro.fragment.FmNewMessageFragment;
import uk.co.valroro.fragment.LiveStreamChatFragment;
import uk.co.valroro.fragment.MagazineFragment;
import uk.co.valroro.fragment.MiscSettingsFragment;
import uk.co.valroro.fragment.MusicTracksFragment;
import uk.co.valroro.fragment.NavigationDrawerFragment;
import uk.co.valroro.fragment.WelcomeSubscribeFragment;
import uk.co.valroro.fragment.WelcomeSubscribeFragment2;
import uk.co.valroro.fragment.AddCommentFragment;
import uk.co.valroro.fragment.FriendProfileFragment;
import uk.co.valroro.fragment.FmPagerFragment;
import uk.co.valroro.fragment.ImmersiveWallFragment;
import uk.co.valroro.fragment.ConfigFragment;
import uk.co.valroro.fragment.MusicAlbumsFragment;
import uk.co.valroro.fragment.NotificationsSettingsFragment;
import uk.co.valroro.fragment.OnboardingWebFragment;
import uk.co.valroro.fragment.PasswordResetFragment;
import uk.co.valroro.fragment.PurchaseFragment;
import uk.co.valroro.fragment.ProfileFragment;
import uk.co.valroro.fragment.RegisterUserFragment;
import uk.co.valroro.fragment.PostDetailFragment;
import uk.co.valroro.fragment.ProfileActivity2;
import uk.co.valroro.fragment.TermsPolicyFragment;
import uk.co.valroro.fragment.UserSettingsFragment;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.BaseWebFragment;
import uk.co.valroro.fragment.WelcomeGetStartedImageFragment;
import uk.co.valroro.fragment.WelcomeGetStartedVideoFragment;
import uk.co.valroro.fragment.ArchiveContentFragment;
import uk.co.valroro.fragment.ArchiveSearchFragment;
import uk.co.valroro.fragment.BaseSectionFragment;
import uk.co.valroro.fragment.EventListFragment;
import uk.co.valroro.fragment.FacebookBaseFragment;
import uk.co.valroro.helpers.AuthHelper;
import uk.co.valroro.helpers.WelcomeGetStartedHelper;
import uk.co.valroro.helpers.GoogleSignInHelper;
import uk.co.valroro.helpers.PostReposter;
import uk.co.valroro.helpers.navmenu.UiSectionArchive;
import uk.co.valroro.helpers.navmenu.UiSectionArchiveAllContent;
import uk.co.valroro.helpers.navmenu.UiSectionArchiveFolder;
import uk.co.valroro.helpers.navmenu.UiSectionEvent;
import uk.co.valroro.helpers.navmenu.UiSectionGetStarted;
import uk.co.valroro.helpers.navmenu.UiSectionLauncherFragment;
import uk.co.valroro.helpers.navmenu.UiSectionMain;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionMusicAlbum;
import uk.co.valroro.helpers.navmenu.UiSectionPn;
import uk.co.valroro.helpers.navmenu.UiSectionPost;
import uk.co.valroro.helpers.navmenu.UiSectionPurchasesPremium;
import uk.co.valroro.presenter.PostPresenter;
import uk.co.valroro.presenter.CommentPresenter;
import uk.co.valroro.queue.TrackPlayAccountingTaskService;
import uk.co.valroro.queue.TrackPlayTask;
import uk.co.valroro.player.media.MediaConnection.MediaCallback;
import uk.co.valroro.service.MediaPlayerService;
import uk.co.valroro.service.AppSessionService;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.network.NetworkChecker;
import uk.co.valroro.ui.article.comments.ArticleCommentsFragment;
import uk.co.valroro.ui.article.comments.ArticleCommentsFragmentPresenter;
import uk.co.valroro.ui.article.main.ArticleFragment;
import uk.co.valroro.ui.hashtag.HashtagFollowingFragment;
import uk.co.valroro.ui.hashtag.HashtagSuggestionsFragmentPresenter;
import uk.co.valroro.ui.post.comments.CommentFragment;
import uk.co.valroro.adapter.poll.Permission;

/**
 * Parameter names play no part in matching; each overload is told apart by its parameter type
 * alone. For that reason, no two methods here may share a parameter type.
 */
public interface AppComponent {

	/**
	 * For a subclass with no overload of its own, Java picks the nearest listed supertype
	 * overload. Dagger's member injection then sets only what that supertype declares or inherits.
	 */
	void inject(ArtistBroadcastActivity gatherToInject);
	void inject(ArtistMainActivity activity);
	void inject(CommentsActivity gatherToInject);
	void inject(ConversationDetailActivity gatherToInject);
	void inject(LoggedInMainActivity gatherToInject);
	void inject(PostOnWallActivity postOnWallActivity);
	void inject(StartupActivity gatherToInject);
	void inject(UpdateUserActivity gatherToInject);
	void inject(VideoPlayerActivity videoPlayerActivity);
	void inject(ViewLiveStreamActivity gatherToInject);
	void inject(WelcomeActivity activity);


	/**
	 * DiscipleBaseActivity and BaseActivity each have an overload. A reference declared as one of
	 * these base types reaches the base overload even when the object is a subclass, so fields
	 * declared only in the subclass stay unset.
	 */
	void inject(DiscipleBaseActivity base);
	void inject(ItemListActivity activity);
	void inject(BaseActivity baseActivity);
	/**
	 * Adapters and view holders are injected the same way as activities: the caller passes the
	 * instance after creating it. Any field read before that call is still unset.
	 */
	void inject(ConversationAdapter conversationAdapter);
	void inject(EventAdapter eventAdapter);
	void inject(FriendRequestAdapter friendsAdapter);
	void inject(MusicTrackAdapter musicTrackAdapter);
	void inject(ParticipantAdapter participantAdapter);
	void inject(WallPostsAdapter myAdapter);
	/**
	 * The Permission type here is the one imported from the adapter.poll package. A Permission
	 * class from any other package would not match this overload.
	 */
	void inject(Permission permission);
	void inject(ProfileViewHolder profileViewHolder);
	void inject(PostElementVideoHolder postElementVideoHolder);
	void inject(PostElementWebHolder postElementWebHolder);
	void inject(CommentAdapter commentAdapter);

	/**
	 * The declared type alone routes a FmProfileViewHolder here; the parameter name has no effect.
	 */
	void inject(FmProfileViewHolder fmPagerFragment);

	void inject(NavDrawerAdapter navDrawerAdapter);

	void inject(PostElementSubscribeHolder postElementImageHolder);

	/**
	 * API service classes are passed in as instances, unlike the Retrofit interfaces that
	 * ApiModule builds through the factories in the application package.
	 */
	void inject(ArchiveSearchService service);
	void inject(ArticleAssetService service);
	void inject(AvatarUploadService service);
	void inject(DiscipleAnalyticsService service);
	void inject(EventsService service);
	/**
	 * GetMailingListService, GoogleRegisterService and GoogleSignInService are also returned by
	 * ApiModule through their factories. Those factories only call the module, so injecting a
	 * returned service through these overloads is a separate step.
	 */
	void inject(GetMailingListService service);
	void inject(GoogleRegisterService service);
	void inject(GoogleSignInService service);
	void inject(LegalDocumentsService service);
	void inject(MusicAlbumsService service);
	void inject(RegisterAnonymousUserService service);
	void inject(StickersService stickersService);

	/**
	 * An object's injected fields are unset until its inject call returns, so any code in it that
	 * reads those fields must run after that call.
	 */
	void inject(DiscipleApplication application);
	void inject(Analytics analytics);
	void inject(AtMentionFragment fragment);
	void inject(WallPostActions actions);
	void inject(NotificationCountStore store);
	void inject(GcmReceiverNew gcmReceiverNew);

	/**
	 * Dialogs are listed one by one. A dialog subclass without its own entry falls back to a
	 * listed supertype overload if one exists; if none exists, the call does not compile.
	 */
	void inject(BandwidthDialogFragment bandwidthDialogFragment);
	void inject(FMBlockUserDialogFragment fMBlockUserDialogFragment);
	void inject(ArchiveItemDialog archiveItemDialog);
	void inject(EmailConfirmationDialog emailConfirmationDialog);
	void inject(DialogHelper dialogHelper);
	void inject(SubscriptionDialog subscriptionDialog);
	void inject(ConfirmationDialog confirmationDialog);
	void inject(PostSettingsDialogFragment postSettingsDialogFragment);

	/**
	 * BaseArchiveItemsFragment, BaseWebFragment, BaseSectionFragment and FacebookBaseFragment are
	 * listed alongside the concrete fragments. A subclass passed through a reference of one of
	 * these base types reaches the base overload.
	 */
	void inject(BaseArchiveItemsFragment f);
	void inject(EventViewFragment f);
	void inject(ExoPlayerFragment f);
	void inject(ExoPlayerVODFragment f);
	void inject(FmAddFriendFragment f);
	void inject(FmChatFragment fmChatFragment);
	void inject(FmFriendRequestsFragment f);
	void inject(FmFriendsFragment f);
	void inject(FmMessagesFragment f);
	void inject(FmNewMessageFragment f);
	void inject(LiveStreamChatFragment f);
	void inject(MagazineFragment f);
	void inject(MiscSettingsFragment f);
	void inject(MusicTracksFragment f);
	void inject(NavigationDrawerFragment f);
	/**
	 * WelcomeSubscribeFragment2 and WelcomeSubscribeFragment are distinct types with separate
	 * overloads. A call reaches one or the other by the declared type of its argument.
	 */
	void inject(WelcomeSubscribeFragment2 f);

	void inject(WelcomeSubscribeFragment fmPagerFragment);

	void inject(AddCommentFragment fmPagerFragment);

	void inject(FriendProfileFragment fmPagerFragment);

	void inject(FmPagerFragment fmPagerFragment);
	void inject(ImmersiveWallFragment f);

	void inject(ConfigFragment configFragment);
	void inject(MusicAlbumsFragment musicAlbumsFragment);
	void inject(NotificationsSettingsFragment notificationsSettingsFragment);
	void inject(OnboardingWebFragment onboardingWebFragment);
	void inject(PasswordResetFragment fragment);
	void inject(PurchaseFragment fragment);
	void inject(ProfileFragment fragment);
	void inject(RegisterUserFragment registerUserFragment);
	void inject(PostDetailFragment fragment);
	/**
	 * ProfileActivity2 is imported from the fragment package and matches this overload by type
	 * only.
	 */
	void inject(ProfileActivity2 profileActivity);
	void inject(TermsPolicyFragment termsPolicyFragment);
	void inject(UserSettingsFragment f);

	void inject(WallFragment wallFragment);
	void inject(BaseWebFragment fragment);
	void inject(WelcomeGetStartedImageFragment fragment);
	void inject(WelcomeGetStartedVideoFragment fragment);
	void inject(ArchiveContentFragment f);
	void inject(ArchiveSearchFragment archiveSearchFragment);
	void inject(BaseSectionFragment f);
	void inject(EventListFragment f);
	void inject(FacebookBaseFragment f);


	/**
	 * Helpers are plain objects that receive their dependencies through this call once they have
	 * been constructed.
	 */
	void inject(AuthHelper authHelper);
	void inject(WelcomeGetStartedHelper helper);
	void inject(GoogleSignInHelper googleSignInHelper);
	void inject(PostReposter postReposter);

	/**
	 * A new navigation-menu section class must be added here before it can be passed to inject,
	 * unless a listed supertype's overload is enough.
	 */
	void inject(UiSectionArchive uiSectionArchive);
	void inject(UiSectionArchiveAllContent uiSectionArchiveAllContent);
	void inject(UiSectionArchiveFolder uiSectionArchiveFolder);
	void inject(UiSectionEvent uiSectionEvent);
	void inject(UiSectionGetStarted uiSectionGetStarted);
	void inject(UiSectionLauncherFragment uiSectionLauncherFragment);
	void inject(UiSectionMain uiSectionMain);
	void inject(UiSectionManager uiSectionManager);
	void inject(UiSectionMusicAlbum uiSectionMusicAlbum);
	void inject(UiSectionPn uiSectionPn);
	void inject(UiSectionPost uiSectionPost);
	void inject(UiSectionPurchasesPremium uiSectionPurchasesPremium);

	/**
	 * Presenters are injected like any other object, and PostPresenter and CommentPresenter each
	 * have their own overload.
	 */
	void inject(PostPresenter presenter);

	void inject(CommentPresenter presenter);

	/**
	 * Background work: both the accounting task service and each TrackPlayTask must go through
	 * this call before they use injected fields.
	 */
	void inject(TrackPlayAccountingTaskService trackPlayAccountingTaskService);
	void inject(TrackPlayTask trackPlayTask);
	/**
	 * The parameter type is the nested MediaConnection.MediaCallback, imported under its nested
	 * name, which is why the overload uses the short name.
	 */
	void inject(MediaCallback mediaCallback);
	void inject(MediaPlayerService mediaPlayerService);
	void inject(AppSessionService appSessionService);
	void inject(SubscriptionManager subscriptionManager);


	/**
	 * A SubscriptionStatusManager is matched by its type here, whatever the parameter is called.
	 */
	void inject(SubscriptionStatusManager welcomeActivity);
	void inject(NetworkChecker networkChecker);

	/**
	 * Article, hashtag and post-comment screens and their presenters each get their own overload.
	 * ArticleCommentsFragment and its presenter are separate types, so each needs an entry.
	 */
	void inject (ArticleCommentsFragment articleCommentsFragment);

	void inject(ArticleCommentsFragmentPresenter articleCommentsPresenter);

	void inject(ArticleFragment articleFragment);

	void inject(HashtagFollowingFragment hashtagFollowingFragment);

	void inject(HashtagSuggestionsFragmentPresenter hashtagSuggestionsFragmentPresenter);

	/**
	 * This CommentFragment is the one from ui.post.comments. A CommentFragment from another
	 * package would be a different type and would not match.
	 */
	void inject(CommentFragment commentFragment);

}
