/*
 * Wires the app's whole object graph once, in the constructor, and afterwards only answers
 * inject(...) calls from activities, fragments, adapters, dialogs, services and helpers.
 * initialize() turns AppModule, ApiModule and PubnubFactory into provider and members-injector
 * fields, each assigned above every create() call that receives it; the inject methods only read
 * those fields. Network objects flow from Gson and the converter through the OkHttp client, the
 * Client and the RestAdapter into DiscipleApi and the other API interfaces, which most services
 * and screens receive. Builder.build() requires an AppModule and supplies defaults for the other
 * two modules.
 */
package uk.co.valroro.application.component;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.pubnub.api.Pubnub;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;
import uk.co.valroro.activity.ArtistBroadcastActivity;
import uk.co.valroro.activity.ArtistBroadcastActivityMembersInjector;
import uk.co.valroro.activity.ArtistMainActivity;
import uk.co.valroro.activity.ArtistMainActivityMembersInjector;
import uk.co.valroro.activity.BaseActivity;
import uk.co.valroro.activity.BaseActivityMembersInjector;
import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.activity.ConversationDetailActivity;
import uk.co.valroro.activity.ConversationDetailActivityMembersInjector;
import uk.co.valroro.activity.DiscipleBaseActivity;
import uk.co.valroro.activity.InjectableActivityMembersInjector;
import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.LoggedInMainActivityMembersInjector;
import uk.co.valroro.activity.PostOnWallActivity;
import uk.co.valroro.activity.PostOnWallActivity_MembersInjector;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.activity.StartupActivity_MembersInjector;
import uk.co.valroro.activity.UpdateUserActivity;
import uk.co.valroro.activity.UpdateUserActivity_MembersInjector;
import uk.co.valroro.activity.VideoPlayerActivity;
import uk.co.valroro.activity.VideoPlayerActivity_MembersInjector;
import uk.co.valroro.activity.ViewLiveStreamActivity;
import uk.co.valroro.activity.ViewLiveStreamActivity_MembersInjector;
import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.activity.WelcomeActivity_MembersInjector;
import uk.co.valroro.activity.diagnostics.ItemListActivity;
import uk.co.valroro.adapter.AvatarUploadMembersInjector;
import uk.co.valroro.adapter.CommentAdapter;
import uk.co.valroro.adapter.CommentAdapterMembersInjector;
import uk.co.valroro.adapter.ConversationAdapter;
import uk.co.valroro.adapter.ConversationAdapterMembersInjector;
import uk.co.valroro.adapter.DeepLinkMembersInjector;
import uk.co.valroro.adapter.EventAdapter;
import uk.co.valroro.adapter.EventAdapterMembersInjector;
import uk.co.valroro.adapter.FmProfileViewHolder;
import uk.co.valroro.api.service.FollowUserService_Factory;
import uk.co.valroro.api.service.FollowUserService_MembersInjector;
import uk.co.valroro.api.service.UnfollowUserService_Factory;
import uk.co.valroro.api.service.UnfollowUserService_MembersInjector;
import uk.co.valroro.adapter.FriendRequestAdapter;
import uk.co.valroro.adapter.FriendRequestAdapterMembersInjector;
import uk.co.valroro.adapter.MusicTrackAdapter;
import uk.co.valroro.adapter.MusicTrackAdapterInjector;
import uk.co.valroro.adapter.NavDrawerAdapter;
import uk.co.valroro.adapter.NavigationDrawerAdapterInjector;
import uk.co.valroro.adapter.ParticipantAdapter;
import uk.co.valroro.adapter.ParticipantAdapterInjector;
import uk.co.valroro.adapter.PostElementSubscribeHolder;
import uk.co.valroro.adapter.PostElementVideoHolder;
import uk.co.valroro.adapter.PostElementWebHolder;
import uk.co.valroro.adapter.ProfileViewHolder;
import uk.co.valroro.adapter.RecyclerViewHolderInjector;
import uk.co.valroro.adapter.VideoUrlMembersInjector;
import uk.co.valroro.adapter.WallPostsAdapter;
import uk.co.valroro.adapter.WallPostsAdapterMembersInjector;
import uk.co.valroro.adapter.poll.HolderAdapterInjector;
import uk.co.valroro.adapter.poll.Permission;
import uk.co.valroro.analytics.AnalyticsWrapper;
import uk.co.valroro.api.DiscipleAnalyticsApi;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.DisciplePollApi;
import uk.co.valroro.api.DiscipleRefreshSessionApi;
import uk.co.valroro.api.EmailConfirmationApi;
import uk.co.valroro.api.PurserApi;
import uk.co.valroro.api.StickersApi;
import uk.co.valroro.api.service.AcceptFriendRequestService;
import uk.co.valroro.api.service.AcceptFriendRequestService_Factory;
import uk.co.valroro.api.service.AcceptFriendRequestService_MembersInjector;
import uk.co.valroro.api.service.ArchiveAllContentService;
import uk.co.valroro.api.service.ArchiveAllContentService_Factory;
import uk.co.valroro.api.service.ArchiveAllContentService_MembersInjector;
import uk.co.valroro.api.service.ArchiveFolderService;
import uk.co.valroro.api.service.ArchiveFolderService_Factory;
import uk.co.valroro.api.service.ArchiveFolderService_MembersInjector;
import uk.co.valroro.api.service.ArchiveItemsService;
import uk.co.valroro.api.service.ArchiveItemsService_Factory;
import uk.co.valroro.api.service.ArchiveItemsService_MembersInjector;
import uk.co.valroro.api.service.ArchiveSearchService;
import uk.co.valroro.api.service.ArchiveSearchService_MembersInjector;
import uk.co.valroro.api.service.ArticleAssetService;
import uk.co.valroro.api.service.AvatarUploadService;
import uk.co.valroro.api.service.AvatarUploadService_MembersInjector;
import uk.co.valroro.api.service.BaseService_MembersInjector;
import uk.co.valroro.api.service.ConfigurationService;
import uk.co.valroro.api.service.ConfigurationServiceUncached;
import uk.co.valroro.api.service.ConfigurationServiceUncached_Factory;
import uk.co.valroro.api.service.ConfigurationServiceUncached_MembersInjector;
import uk.co.valroro.api.service.ConfigurationService_Factory;
import uk.co.valroro.api.service.ConfigurationService_MembersInjector;
import uk.co.valroro.api.service.ConversationService;
import uk.co.valroro.api.service.ConversationService_Factory;
import uk.co.valroro.api.service.ConversationService_MembersInjector;
import uk.co.valroro.api.service.ConversationsService;
import uk.co.valroro.api.service.ConversationsService_Factory;
import uk.co.valroro.api.service.ConversationsService_MembersInjector;
import uk.co.valroro.api.service.CreateCommentService;
import uk.co.valroro.api.service.CreateCommentService_Factory;
import uk.co.valroro.api.service.CreateCommentService_MembersInjector;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.CreateConversationService_Factory;
import uk.co.valroro.api.service.CreateConversationService_MembersInjector;
import uk.co.valroro.api.service.CreateLikeService;
import uk.co.valroro.api.service.CreateLikeService_Factory;
import uk.co.valroro.api.service.CreateLikeService_MembersInjector;
import uk.co.valroro.api.service.CreateLiveStreamService;
import uk.co.valroro.api.service.CreateLiveStreamService_Factory;
import uk.co.valroro.api.service.CreateLiveStreamService_MembersInjector;
import uk.co.valroro.api.service.CreateMessageService;
import uk.co.valroro.api.service.CreateMessageService_Factory;
import uk.co.valroro.api.service.CreateMessageService_MembersInjector;
import uk.co.valroro.api.service.CreatePostService;
import uk.co.valroro.api.service.CreatePostService_Factory;
import uk.co.valroro.api.service.CreatePostService_MembersInjector;
import uk.co.valroro.api.service.DeleteCommentService;
import uk.co.valroro.api.service.DeleteCommentService_Factory;
import uk.co.valroro.api.service.DeleteCommentService_MembersInjector;
import uk.co.valroro.api.service.DeleteLikeService;
import uk.co.valroro.api.service.DeleteLikeService_Factory;
import uk.co.valroro.api.service.DeleteLikeService_MembersInjector;
import uk.co.valroro.api.service.DeletePostService;
import uk.co.valroro.api.service.DeletePostService_Factory;
import uk.co.valroro.api.service.DeletePostService_MembersInjector;
import uk.co.valroro.api.service.DiscipleAnalyticsService;
import uk.co.valroro.api.service.EventsService;
import uk.co.valroro.api.service.EventsService_Factory;
import uk.co.valroro.api.service.EventsService_MembersInjector;
import uk.co.valroro.api.service.FriendRequestsService;
import uk.co.valroro.api.service.FriendRequestsService_Factory;
import uk.co.valroro.api.service.FriendRequestsService_MembersInjector;
import uk.co.valroro.api.service.FriendsService;
import uk.co.valroro.api.service.FriendsService_Factory;
import uk.co.valroro.api.service.FriendsService_MembersInjector;
import uk.co.valroro.api.service.GetMailingListService;
import uk.co.valroro.api.service.GetMailingListService_MembersInjector;
import uk.co.valroro.api.service.GoogleRegisterService;
import uk.co.valroro.api.service.GoogleRegisterService_MembersInjector;
import uk.co.valroro.api.service.GoogleSignInService;
import uk.co.valroro.api.service.GoogleSignInService_MembersInjector;
import uk.co.valroro.api.service.HashtagFollowService;
import uk.co.valroro.api.service.HashtagFollowService_Factory;
import uk.co.valroro.api.service.HashtagFollowService_MembersInjector;
import uk.co.valroro.api.service.HashtagFollowingService;
import uk.co.valroro.api.service.HashtagFollowingService_Factory;
import uk.co.valroro.api.service.HashtagFollowingService_MembersInjector;
import uk.co.valroro.api.service.HashtagSearchService;
import uk.co.valroro.api.service.HashtagSearchService_Factory;
import uk.co.valroro.api.service.HashtagSearchService_MembersInjector;
import uk.co.valroro.api.service.HashtagUnfollowService;
import uk.co.valroro.api.service.HashtagUnfollowService_Factory;
import uk.co.valroro.api.service.HashtagUnfollowService_MembersInjector;
import uk.co.valroro.api.service.IgnoreFriendRequestService;
import uk.co.valroro.api.service.IgnoreFriendRequestService_Factory;
import uk.co.valroro.api.service.IgnoreFriendRequestService_MembersInjector;
import uk.co.valroro.api.service.IgnoreUserService;
import uk.co.valroro.api.service.IgnoreUserService_Factory;
import uk.co.valroro.api.service.IgnoreUserService_MembersInjector;
import uk.co.valroro.api.service.LeaveConversationService;
import uk.co.valroro.api.service.LeaveConversationService_Factory;
import uk.co.valroro.api.service.LeaveConversationService_MembersInjector;
import uk.co.valroro.api.service.LegalDocumentsService;
import uk.co.valroro.api.service.LegalDocumentsService_Factory;
import uk.co.valroro.api.service.LegalDocumentsService_MembersInjector;
import uk.co.valroro.api.service.ListCommentsService;
import uk.co.valroro.api.service.ListCommentsService_Factory;
import uk.co.valroro.api.service.ListCommentsService_MembersInjector;
import uk.co.valroro.api.service.LoginFacebookService;
import uk.co.valroro.api.service.LoginFacebookService_Factory;
import uk.co.valroro.api.service.LoginFacebookService_MembersInjector;
import uk.co.valroro.api.service.LoginService;
import uk.co.valroro.api.service.LoginService_Factory;
import uk.co.valroro.api.service.LoginService_MembersInjector;
import uk.co.valroro.api.service.LogoutService;
import uk.co.valroro.api.service.LogoutService_Factory;
import uk.co.valroro.api.service.LogoutService_MembersInjector;
import uk.co.valroro.api.service.MagazineService;
import uk.co.valroro.api.service.MagazineService_Factory;
import uk.co.valroro.api.service.MagazineService_MembersInjector;
import uk.co.valroro.api.service.MessagesService;
import uk.co.valroro.api.service.MessagesService_Factory;
import uk.co.valroro.api.service.MessagesService_MembersInjector;
import uk.co.valroro.api.service.MusicAlbumsService;
import uk.co.valroro.api.service.MusicAlbumsService_Factory;
import uk.co.valroro.api.service.MusicAlbumsService_MembersInjector;
import uk.co.valroro.api.service.MusicTracksService;
import uk.co.valroro.api.service.MusicTracksService_Factory;
import uk.co.valroro.api.service.MusicTracksService_MembersInjector;
import uk.co.valroro.api.service.PasswordResetService;
import uk.co.valroro.api.service.PasswordResetService_Factory;
import uk.co.valroro.api.service.PasswordResetService_MembersInjector;
import uk.co.valroro.api.service.PostDatabase;
import uk.co.valroro.api.service.PostLikeService;
import uk.co.valroro.api.service.PostLikeService_Factory;
import uk.co.valroro.api.service.PostLikeService_MembersInjector;
import uk.co.valroro.api.service.PostService;
import uk.co.valroro.api.service.PostService_Factory;
import uk.co.valroro.api.service.PostService_MembersInjector;
import uk.co.valroro.api.service.PostsService;
import uk.co.valroro.api.service.PostsService_Factory;
import uk.co.valroro.api.service.PostsService_MembersInjector;
import uk.co.valroro.api.service.PostsWithHashtagService;
import uk.co.valroro.api.service.PostsWithHashtagService_Factory;
import uk.co.valroro.api.service.PostsWithHashtagService_MembersInjector;
import uk.co.valroro.api.service.PubnubPublishKeyService;
import uk.co.valroro.api.service.PubnubPublishKeyService_Factory;
import uk.co.valroro.api.service.PubnubPublishKeyService_MembersInjector;
import uk.co.valroro.api.service.RecentPostsService;
import uk.co.valroro.api.service.RecentPostsService_Factory;
import uk.co.valroro.api.service.RecentPostsService_MembersInjector;
import uk.co.valroro.api.service.RegisterAnonymousUserService;
import uk.co.valroro.api.service.RegisterAnonymousUserService_MembersInjector;
import uk.co.valroro.api.service.RegisterFacebookService;
import uk.co.valroro.api.service.RegisterFacebookService_Factory;
import uk.co.valroro.api.service.RegisterFacebookService_MembersInjector;
import uk.co.valroro.api.service.RegisterService;
import uk.co.valroro.api.service.RegisterService_Factory;
import uk.co.valroro.api.service.RegisterService_MembersInjector;
import uk.co.valroro.api.service.ReportCommentService;
import uk.co.valroro.api.service.ReportCommentService_Factory;
import uk.co.valroro.api.service.ReportCommentService_MembersInjector;
import uk.co.valroro.api.service.ReportPostService;
import uk.co.valroro.api.service.ReportPostService_Factory;
import uk.co.valroro.api.service.ReportPostService_MembersInjector;
import uk.co.valroro.api.service.RepostService;
import uk.co.valroro.api.service.RepostService_Factory;
import uk.co.valroro.api.service.RepostService_MembersInjector;
import uk.co.valroro.api.service.RetrieveNotificationsBlocksService;
import uk.co.valroro.api.service.RetrieveNotificationsBlocksService_Factory;
import uk.co.valroro.api.service.RetrieveNotificationsBlocksService_MembersInjector;
import uk.co.valroro.api.service.RetrieveUploadParametersService;
import uk.co.valroro.api.service.RetrieveUploadParametersService_Factory;
import uk.co.valroro.api.service.RetrieveUploadParametersService_MembersInjector;
import uk.co.valroro.api.service.SearchPeopleService;
import uk.co.valroro.api.service.SearchPeopleService_Factory;
import uk.co.valroro.api.service.SearchPeopleService_MembersInjector;
import uk.co.valroro.api.service.SendFriendRequestService;
import uk.co.valroro.api.service.SendFriendRequestService_Factory;
import uk.co.valroro.api.service.SendFriendRequestService_MembersInjector;
import uk.co.valroro.api.service.ShareLinkService;
import uk.co.valroro.api.service.ShareLinkService_Factory;
import uk.co.valroro.api.service.ShareLinkService_MembersInjector;
import uk.co.valroro.api.service.SimpleUserService;
import uk.co.valroro.api.service.SimpleUserService_Factory;
import uk.co.valroro.api.service.SimpleUserService_MembersInjector;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.api.service.StartupService_Factory;
import uk.co.valroro.api.service.StartupService_MembersInjector;
import uk.co.valroro.api.service.StickersService;
import uk.co.valroro.api.service.StickersService_MembersInjector;
import uk.co.valroro.api.service.UnfriendUserService;
import uk.co.valroro.api.service.UnfriendUserService_Factory;
import uk.co.valroro.api.service.UnfriendUserService_MembersInjector;
import uk.co.valroro.api.service.UpdateNotificationBlocksService;
import uk.co.valroro.api.service.UpdateNotificationBlocksService_Factory;
import uk.co.valroro.api.service.UpdateNotificationBlocksService_MembersInjector;
import uk.co.valroro.api.service.UpdateUserAccountService;
import uk.co.valroro.api.service.UpdateUserAccountService_Factory;
import uk.co.valroro.api.service.UpdateUserAccountService_MembersInjector;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.api.service.UserAccountServiceInstantUpdate;
import uk.co.valroro.api.service.UserAccountServiceInstantUpdate_Factory;
import uk.co.valroro.api.service.UserAccountServiceInstantUpdate_MembersInjector;
import uk.co.valroro.api.service.UserAccountService_Factory;
import uk.co.valroro.api.service.UserAccountService_MembersInjector;
import uk.co.valroro.api.service.VideoAdUrlService;
import uk.co.valroro.api.service.VideoAdUrlService_Factory;
import uk.co.valroro.api.service.VideoAdUrlService_MembersInjector;
import uk.co.valroro.api.service.VideoUrlService;
import uk.co.valroro.api.service.VideoUrlService_Factory;
import uk.co.valroro.api.service.VideoUrlService_MembersInjector;
import uk.co.valroro.application.AccountHelperProvider;
import uk.co.valroro.application.Analytics;
import uk.co.valroro.application.AnalyticsApiProvider;
import uk.co.valroro.application.AnalyticsProvider;
import uk.co.valroro.application.AnalyticsServiceProvider;
import uk.co.valroro.application.AnalyticsWrapperProvider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.application.ApiModuleOptionsProvider;
import uk.co.valroro.application.ApiModuleTokenInjector;
import uk.co.valroro.application.ApiRepositoryProvider;
import uk.co.valroro.application.AppDataClearer;
import uk.co.valroro.application.AppDataClearerMembersInjector;
import uk.co.valroro.application.AppDataClearerProvider;
import uk.co.valroro.application.AppModule;
import uk.co.valroro.application.AppSettings;
import uk.co.valroro.application.ApplicationProvider;
import uk.co.valroro.application.ArchiveSearchServiceProvider;
import uk.co.valroro.application.ArticleViewProvider;
import uk.co.valroro.application.AuthHelperProvider;
import uk.co.valroro.application.AuthenticationTokenProvider;
import uk.co.valroro.application.AvatarUploadServiceProvider;
import uk.co.valroro.application.ConfigurationLoaderProvider;
import uk.co.valroro.application.ConfigurationProvider;
import uk.co.valroro.application.ConnectivityMonitorProvider;
import uk.co.valroro.application.ContextProvider;
import uk.co.valroro.application.ConverterProvider;
import uk.co.valroro.application.DeeplinkProvider;
import uk.co.valroro.application.DefaultExceptionHandler;
import uk.co.valroro.application.DefaultExceptionHandlerProvider;
import uk.co.valroro.application.DiscipleApiFactory;
import uk.co.valroro.application.DiscipleApiInjector;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.DiscipleApplication_MembersInjector;
import uk.co.valroro.application.DisciplePollApiFactory;
import uk.co.valroro.application.DiscipleRefreshSessionApiFactory;
import uk.co.valroro.application.DownloadService;
import uk.co.valroro.application.EmailConfirmationApiFactory;
import uk.co.valroro.application.EndpointFactory;
import uk.co.valroro.application.FacebookSdkProvider;
import uk.co.valroro.application.GetMailingListServiceFactory;
import uk.co.valroro.application.GoogleRegisterServiceFactory;
import uk.co.valroro.application.GoogleSignInHelperProvider;
import uk.co.valroro.application.GoogleSignInServiceFactory;
import uk.co.valroro.application.GsonFactory;
import uk.co.valroro.application.HttpCacheProvider;
import uk.co.valroro.application.ImageDisplayerProvider;
import uk.co.valroro.application.ImageViewBlurProvider;
import uk.co.valroro.application.JsonConfigurationProvider;
import uk.co.valroro.application.OkHttpClientFactory;
import uk.co.valroro.application.PermissionHelperProvider;
import uk.co.valroro.application.PubnubFactory;
import uk.co.valroro.application.PubnubProvider;
import uk.co.valroro.application.PurserApiFactory;
import uk.co.valroro.application.PushRegistrar;
import uk.co.valroro.application.PushRegistrarFactory;
import uk.co.valroro.application.RegisterAnonymousUserServiceFactory;
import uk.co.valroro.application.ResourcesProvider;
import uk.co.valroro.application.RestAdapterBuilderFactory;
import uk.co.valroro.application.RestAdapterFactory;
import uk.co.valroro.application.RestClientProvider;
import uk.co.valroro.application.ServiceProvider;
import uk.co.valroro.application.SessionExpiry;
import uk.co.valroro.application.StickersApiFactory;
import uk.co.valroro.application.StickersServiceFactory;
import uk.co.valroro.application.StoreProvider;
import uk.co.valroro.application.SubscriptionFactory;
import uk.co.valroro.application.TaplyticsTrackerProvider;
import uk.co.valroro.application.ToggleState;
import uk.co.valroro.application.ToggleStateProvider;
import uk.co.valroro.application.TrackPlayQueueProvider;
import uk.co.valroro.application.TrackerProvider;
import uk.co.valroro.application.TrackingProvider;
import uk.co.valroro.application.UiSectionManagerProvider;
import uk.co.valroro.application.UserFactory;
import uk.co.valroro.application.UserLoaderFactory;
import uk.co.valroro.application.analytics.AppEventBus;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.application.analytics.ScreenTracker;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.application.analytics.UserSessionTracker;
import uk.co.valroro.atmention.ApiFieldInjector;
import uk.co.valroro.atmention.AtMentionFragment;
import uk.co.valroro.callback.WallPostActions;
import uk.co.valroro.callback.WallPostActionsInjector;
import uk.co.valroro.deeplink.DeepLinkHandlerProvider;
import uk.co.valroro.deeplink.DeepLinkInjector;
import uk.co.valroro.deeplink.NotificationCountStore;
import uk.co.valroro.deeplink.pn.GcmReceiverInjector;
import uk.co.valroro.deeplink.pn.GcmReceiverNew;
import uk.co.valroro.deeplink.pn.PnManager;
import uk.co.valroro.deeplink.pn.PushNotificationHandler;
import uk.co.valroro.dialog.ArchiveItemDialog;
import uk.co.valroro.dialog.BandwidthDialogFragment;
import uk.co.valroro.dialog.BlockUserDialogMembersInjector;
import uk.co.valroro.dialog.ConfirmationDialog;
import uk.co.valroro.dialog.DialogHelper;
import uk.co.valroro.dialog.EmailConfirmationDialog;
import uk.co.valroro.dialog.EmailConfirmationDialogMembersInjector;
import uk.co.valroro.dialog.FMBlockUserDialogFragment;
import uk.co.valroro.dialog.PostSettingsDialogFragment;
import uk.co.valroro.dialog.PostSettingsDialogMembersInjector;
import uk.co.valroro.dialog.SubscribeDialogMembersInjector;
import uk.co.valroro.dialog.SubscriptionDialog;
import uk.co.valroro.fragment.AccountSetupFragmentInjector;
import uk.co.valroro.fragment.AddCommentFragment;
import uk.co.valroro.fragment.AddFriendFragmentInjector;
import uk.co.valroro.fragment.ArchiveContentFragment;
import uk.co.valroro.fragment.ArchiveContentFragmentMembersInjector;
import uk.co.valroro.fragment.ArchiveSearchFragment;
import uk.co.valroro.fragment.ArchiveSearchFragmentMembersInjector;
import uk.co.valroro.fragment.AuthenticationTokenInjector;
import uk.co.valroro.fragment.BaseArchiveItemsFragment;
import uk.co.valroro.fragment.BaseArchiveItemsFragmentMembersInjector;
import uk.co.valroro.fragment.BaseFragment;
import uk.co.valroro.fragment.BaseRecyclerFragment;
import uk.co.valroro.fragment.BaseSectionFragment;
import uk.co.valroro.fragment.BaseSectionFragmentMembersInjector;
import uk.co.valroro.fragment.BaseWebFragment;
import uk.co.valroro.fragment.ChatFragmentMembersInjector;
import uk.co.valroro.fragment.ConfigFragment;
import uk.co.valroro.fragment.ConfigFragmentMembersInjector;
import uk.co.valroro.fragment.ConfigUserSubscriptionMembersInjector;
import uk.co.valroro.fragment.ConfigurationFragmentInjector;
import uk.co.valroro.fragment.EventListFragment;
import uk.co.valroro.fragment.EventListFragmentInjector;
import uk.co.valroro.fragment.EventViewFragment;
import uk.co.valroro.fragment.EventViewFragmentInjector;
import uk.co.valroro.fragment.ExoPlayerFragment;
import uk.co.valroro.fragment.ExoPlayerFragmentInjector;
import uk.co.valroro.fragment.ExoPlayerVODFragment;
import uk.co.valroro.fragment.ExoPlayerVODFragmentInjector;
import uk.co.valroro.fragment.ExoPlayerVodFragmentInjector;
import uk.co.valroro.fragment.FacebookBaseFragment;
import uk.co.valroro.fragment.FmAddFriendFragment;
import uk.co.valroro.fragment.FmChatFragment;
import uk.co.valroro.fragment.FmFriendRequestsFragment;
import uk.co.valroro.fragment.FmFriendsFragment;
import uk.co.valroro.fragment.FmMessagesFragment;
import uk.co.valroro.fragment.FmNewMessageFragment;
import uk.co.valroro.fragment.FmPagerFragment;
import uk.co.valroro.fragment.FmPagerFragmentMembersInjector;
import uk.co.valroro.fragment.FriendProfileFragment;
import uk.co.valroro.fragment.FriendRequestsFragmentMembersInjector;
import uk.co.valroro.fragment.FriendsFragmentMembersInjector;
import uk.co.valroro.fragment.HashtagPostsFragmentInjector;
import uk.co.valroro.fragment.ImmersiveWallFragment;
import uk.co.valroro.fragment.LiveStreamChatFragment;
import uk.co.valroro.fragment.LiveStreamChatFragmentMembersInjector;
import uk.co.valroro.fragment.MagazineFragment;
import uk.co.valroro.fragment.MagazineFragmentMembersInjector;
import uk.co.valroro.fragment.MessagesFragmentMembersInjector;
import uk.co.valroro.fragment.MiscSettingsFragment;
import uk.co.valroro.fragment.MiscSettingsFragmentMembersInjector;
import uk.co.valroro.fragment.MusicAlbumsFragment;
import uk.co.valroro.fragment.MusicAlbumsFragmentMembersInjector;
import uk.co.valroro.fragment.MusicTracksFragment;
import uk.co.valroro.fragment.MusicTracksFragmentMembersInjector;
import uk.co.valroro.fragment.NavigationDrawerFragment;
import uk.co.valroro.fragment.NavigationDrawerFragmentMembersInjector;
import uk.co.valroro.fragment.NewConversationMembersInjector;
import uk.co.valroro.fragment.NewMessageFragmentMembersInjector;
import uk.co.valroro.fragment.NotificationsSettingsFragment;
import uk.co.valroro.fragment.NotificationsSettingsFragmentMembersInjector;
import uk.co.valroro.fragment.OnboardingWebFragment;
import uk.co.valroro.fragment.PasswordResetFragment;
import uk.co.valroro.fragment.PasswordResetFragmentInjector;
import uk.co.valroro.fragment.PostDetailFragment;
import uk.co.valroro.fragment.PostListFragmentInjector;
import uk.co.valroro.fragment.PostListFragmentMembersInjector;
import uk.co.valroro.fragment.ProfileActivity2;
import uk.co.valroro.fragment.ProfileFragment;
import uk.co.valroro.fragment.PurchaseFragment;
import uk.co.valroro.fragment.RecentPostsFragmentInjector;
import uk.co.valroro.fragment.RegisterUserFragment;
import uk.co.valroro.fragment.SectionManagerMembersInjector;
import uk.co.valroro.fragment.SettingsFragmentInjector;
import uk.co.valroro.fragment.StickersFragmentInjector;
import uk.co.valroro.fragment.TermsAcceptanceInjector;
import uk.co.valroro.fragment.TermsPolicyFragment;
import uk.co.valroro.fragment.UserSettingsFragment;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WelcomeGetStartedImageFragment;
import uk.co.valroro.fragment.WelcomeGetStartedVideoFragment;
import uk.co.valroro.fragment.WelcomeSubscribeFragment;
import uk.co.valroro.fragment.WelcomeSubscribeFragment2;
import uk.co.valroro.fragment.WelcomeSubscribeFragmentInjector;
import uk.co.valroro.fragment.WelcomeSubscribeFragmentMembersInjector;
import uk.co.valroro.helpers.AccountHelper;
import uk.co.valroro.helpers.AuthHelper;
import uk.co.valroro.helpers.GoogleSignInHelper;
import uk.co.valroro.helpers.ImageViewBlur;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.NavHelperMembersInjector;
import uk.co.valroro.helpers.Navigator;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.helpers.PostHelper;
import uk.co.valroro.helpers.PostReposter;
import uk.co.valroro.helpers.WelcomeGetStartedHelper;
import uk.co.valroro.helpers.navmenu.JsonConfiguration;
import uk.co.valroro.helpers.navmenu.JsonConfigurationParser;
import uk.co.valroro.helpers.navmenu.TermsPolicyManager;
import uk.co.valroro.helpers.navmenu.TermsPolicyManager_Factory;
import uk.co.valroro.helpers.navmenu.UiSectionArchive;
import uk.co.valroro.helpers.navmenu.UiSectionArchiveAllContent;
import uk.co.valroro.helpers.navmenu.UiSectionArchiveFolder;
import uk.co.valroro.helpers.navmenu.UiSectionArchiveFolder_MembersInjector;
import uk.co.valroro.helpers.navmenu.UiSectionArchive_MembersInjector;
import uk.co.valroro.helpers.navmenu.UiSectionEvent;
import uk.co.valroro.helpers.navmenu.UiSectionGetStarted;
import uk.co.valroro.helpers.navmenu.UiSectionGetStarted_MembersInjector;
import uk.co.valroro.helpers.navmenu.UiSectionLauncherFragment;
import uk.co.valroro.helpers.navmenu.UiSectionLauncherFragment_MembersInjector;
import uk.co.valroro.helpers.navmenu.UiSectionMain;
import uk.co.valroro.helpers.navmenu.UiSectionMain_MembersInjector;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionManager_MembersInjector;
import uk.co.valroro.helpers.navmenu.UiSectionMusicAlbum;
import uk.co.valroro.helpers.navmenu.UiSectionPn;
import uk.co.valroro.helpers.navmenu.UiSectionPn_MembersInjector;
import uk.co.valroro.helpers.navmenu.UiSectionPost;
import uk.co.valroro.helpers.navmenu.UiSectionPost_MembersInjector;
import uk.co.valroro.helpers.navmenu.UiSectionPurchasesPremium;
import uk.co.valroro.helpers.navmenu.UiSectionPurchasesPremium_MembersInjector;
import uk.co.valroro.image.ImageDisplayer;
import uk.co.valroro.livebroadcast.BitrateAverager;
import uk.co.valroro.livebroadcast.BitrateAveragerFactory;
import uk.co.valroro.livebroadcast.BroadcastStreamer;
import uk.co.valroro.livebroadcast.BroadcastStreamerFactory;
import uk.co.valroro.livebroadcast.BroadcastStreamerInjector;
import uk.co.valroro.livestream.StreamService;
import uk.co.valroro.model.AuthenticationToken;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.network.ApiClient;
import uk.co.valroro.network.ConnectivityMonitor;
import uk.co.valroro.network.ImageRequestBus;
import uk.co.valroro.network.LiveStatusService;
import uk.co.valroro.network.NetworkChecker;
import uk.co.valroro.notifications.ErrorHandler;
import uk.co.valroro.player.media.MediaConnection.MediaCallback;
import uk.co.valroro.presenter.CommentPresenter;
import uk.co.valroro.presenter.CreateCommentPresenterMembersInjector;
import uk.co.valroro.presenter.DiscipleApiPresenterMembersInjector;
import uk.co.valroro.presenter.PostPresenter;
import uk.co.valroro.queue.TrackPlayAccountingTaskService;
import uk.co.valroro.queue.TrackPlayQueue;
import uk.co.valroro.queue.TrackPlayServiceMembersInjector;
import uk.co.valroro.queue.TrackPlayTask;
import uk.co.valroro.queue.TrackPlayTaskMembersInjector;
import uk.co.valroro.service.AppSessionService;
import uk.co.valroro.service.AvatarUploaderMembersInjector;
import uk.co.valroro.service.MediaPlayerService;
import uk.co.valroro.service.MediaPlayerServiceMembersInjector;
import uk.co.valroro.subscription.SubscriptionConfigMembersInjector;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.subscription.SubscriptionManagerMembersInjector;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.ui.article.ArticleDisplay;
import uk.co.valroro.ui.article.comments.ArticleCommentsFragment;
import uk.co.valroro.ui.article.comments.ArticleCommentsFragmentPresenter;
import uk.co.valroro.ui.article.main.ArticleFragment;
import uk.co.valroro.ui.article.main.ArticleMembersInjector;
import uk.co.valroro.ui.common.ActivityResultRouter;
import uk.co.valroro.ui.hashtag.HashtagFollowMembersInjector;
import uk.co.valroro.ui.hashtag.HashtagFollowingFragment;
import uk.co.valroro.ui.hashtag.HashtagSearchMembersInjector;
import uk.co.valroro.ui.hashtag.HashtagSuggestionsFragmentPresenter;
import uk.co.valroro.ui.post.comments.CommentFragment;
import uk.co.valroro.ui.post.comments.CommentFragmentMembersInjector;

/**
 * The application's injection graph, written by hand in the form that Dagger generates. Each
 * binding is built from the *Provider, *Factory and *_Factory classes and the modules' provide
 * methods; each inject(...) runs the *MembersInjector of its type, which fills the supertype's
 * members first. No binding is scoped unless DoubleCheck wraps it, so most get() calls build a new
 * object, as the factories' own comments describe.
 */
public final class DaggerApplicationComponent implements AppComponent {
  /**
   * Every provider and injector field below is written exactly once, inside initialize(), and is
   * then read by the inject methods and by the provider lambdas; no other code in the class
   * assigns them, so their values are fixed once the constructor returns.
   */
  private Provider<Application> applicationProvider;
  private Provider<User> userProvider;
  private Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Converter> converterProvider;
  private Provider<Endpoint> endpointProvider;
  private Provider<AuthenticationToken> authenticationTokenProvider;
  /**
   * Declared raw: it holds what ApiModuleOptionsProvider.create returns for the token chain. The
   * builder and RestAdapter factories take it without any compile-time check of what it yields.
   */
  private Provider authRequestInterceptorProvider;
  private Provider<Cache> cacheProvider;
  private Provider<ImageRequestBus> imageRequestBusProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<DiscipleRefreshSessionApi> discipleRefreshSessionApiProvider;
  private Provider<Client> clientProvider;
  private Provider<RestAdapter.Builder> restAdapterBuilderProvider;
  private Provider<NetworkChecker> networkCheckerProvider;
  /**
   * Raw, like most injector fields here, so passing it as the supertype injector of each
   * *_MembersInjector compiles without a type check. An injector of the wrong type would only fail
   * at run time, with a ClassCastException when injectMembers receives an instance it cannot take.
   */
  private MembersInjector baseServiceMembersInjector;
  private Provider<RestAdapter> restAdapterProvider;
  private Provider<DiscipleApi> discipleApiProvider;
  private MembersInjector configurationServiceMembersInjector;
  private Provider<ConfigurationService> configurationServiceProvider;
  private Provider<Tracking> trackingProvider;
  private MembersInjector pubnubPublishKeyServiceMembersInjector;
  private Provider<PubnubPublishKeyService> pubnubPublishKeyServiceProvider;
  private MembersInjector userAccountServiceMembersInjector;
  private Provider<UserAccountService> userAccountServiceProvider;
  private MembersInjector startupServiceMembersInjector;
  private Provider<StartupService> startupServiceProvider;
  private Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider;
  private MembersInjector baseActivityMembersInjector;
  private Provider<BroadcastStreamer> broadcastStreamerProvider;
  private Provider<ApiClient> apiClientProvider;
  private MembersInjector createLiveStreamServiceMembersInjector;
  private Provider<CreateLiveStreamService> createLiveStreamServiceProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<Configuration> configurationProvider;
  private Provider<Pubnub> pubnubProvider;
  private Provider<LiveStatusService> liveStatusServiceProvider;
  private Provider<BitrateAverager> bitrateAveragerProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<PermissionHelper> permissionHelperProvider;
  private MembersInjector artistBroadcastActivityMembersInjector;
  private Provider<JsonConfigurationParser> jsonConfigurationParserProvider;
  private Provider<UiSectionManager> uiSectionManagerProvider;
  private MembersInjector artistMainActivityMembersInjector;
  private Provider<UserSessionTracker> userSessionTrackerProvider;
  private Provider<SocialNavigationProvider> socialNavigationProviderProvider;
  private MembersInjector archiveFolderServiceMembersInjector;
  private Provider<ArchiveFolderService> archiveFolderServiceProvider;
  private Provider<PnManager> pnManagerProvider;
  /**
   * Tracker here is com.google.android.gms.analytics.Tracker, as imported above, not the
   * uk.co.valroro.application.analytics.Tracker interface that Tracking implements.
   * trackerProvider feeds screenTrackerProvider and the LoggedInMainActivity injector, while
   * UserSessionTracker receives a Tracking.
   */
  private Provider<Tracker> trackerProvider;
  private Provider<ScreenTracker> screenTrackerProvider;
  private MembersInjector navHelperMembersInjector;
  private Provider<NavHelper> navHelperProvider;
  private MembersInjector createConversationServiceMembersInjector;
  private Provider<CreateConversationService> createConversationServiceProvider;
  private MembersInjector sendFriendRequestServiceMembersInjector;
  private Provider<SendFriendRequestService> sendFriendRequestServiceProvider;
  private MembersInjector leaveConversationServiceMembersInjector;
  private Provider<LeaveConversationService> leaveConversationServiceProvider;
  private MembersInjector conversationDetailActivityMembersInjector;
  private Provider<AuthHelper> authHelperProvider;
  private Provider<AvatarUploadService> avatarUploadServiceProvider;
  private Provider<AppSessionService> appSessionServiceProvider;
  private Provider<ActivityResultRouter> activityResultRouterProvider;
  private MembersInjector hashtagFollowingServiceMembersInjector;
  private Provider<HashtagFollowingService> hashtagFollowingServiceProvider;
  private MembersInjector hashtagFollowServiceMembersInjector;
  private Provider<HashtagFollowService> hashtagFollowServiceProvider;
  private MembersInjector hashtagUnfollowServiceMembersInjector;
  private Provider<HashtagUnfollowService> hashtagUnfollowServiceProvider;
  private Provider<ToggleState> toggleStateProvider;
  private MembersInjector discipleBaseActivityMembersInjector;
  private Provider<PostDatabase> postDatabaseProvider;
  private Provider<GoogleSignInHelper> googleSignInHelperProvider;
  private MembersInjector postsServiceMembersInjector;
  private Provider<PostsService> postsServiceProvider;
  private Provider<ErrorHandler> errorHandlerProvider;
  private Provider<ConnectivityMonitor> connectivityMonitorProvider;
  private Provider<PushRegistrar> pushRegistrarProvider;
  private MembersInjector updateUserAccountServiceMembersInjector;
  private Provider<UpdateUserAccountService> updateUserAccountServiceProvider;
  private Provider<TaplyticsTracker> taplyticsTrackerProvider;
  private Provider<TermsPolicyManager> termsPolicyManagerProvider;
  private MembersInjector configurationServiceUncachedMembersInjector;
  private Provider<ConfigurationServiceUncached> configurationServiceUncachedProvider;
  private MembersInjector loggedInMainActivityMembersInjector;
  private MembersInjector createPostServiceMembersInjector;
  private Provider<CreatePostService> createPostServiceProvider;
  private MembersInjector createCommentServiceMembersInjector;
  private Provider<CreateCommentService> createCommentServiceProvider;
  private MembersInjector retrieveUploadParametersServiceMembersInjector;
  private Provider<RetrieveUploadParametersService> retrieveUploadParametersServiceProvider;
  private MembersInjector repostServiceMembersInjector;
  private Provider<RepostService> repostServiceProvider;
  private Provider<DiscipleAnalyticsService> discipleAnalyticsServiceProvider;
  private Provider<PostTracker> postTrackerProvider;
  private MembersInjector postOnWallActivityMembersInjector;
  private Provider<SessionExpiry> sessionExpiryProvider;
  private MembersInjector startupActivityMembersInjector;
  private Provider<GetMailingListService> getMailingListServiceProvider;
  private Provider<AccountHelper> accountHelperProvider;
  private Provider<ImageDisplayer> imageDisplayerProvider;
  private Provider<ImageViewBlur> imageViewBlurProvider;
  private MembersInjector updateUserActivityMembersInjector;
  private MembersInjector videoUrlServiceMembersInjector;
  private Provider<VideoUrlService> videoUrlServiceProvider;
  private MembersInjector videoAdUrlServiceMembersInjector;
  private Provider<VideoAdUrlService> videoAdUrlServiceProvider;
  private MembersInjector videoPlayerActivityMembersInjector;
  private Provider<StreamService> streamServiceProvider;
  private Provider<AppEventBus> appEventBusProvider;
  private MembersInjector viewLiveStreamActivityMembersInjector;
  private Provider<JsonConfiguration> jsonConfigurationProvider;
  private MembersInjector welcomeActivityMembersInjector;
  private MembersInjector appSettingsMembersInjector;
  private Provider<AppSettings> appSettingsProvider;
  private MembersInjector conversationAdapterMembersInjector;
  private MembersInjector eventAdapterMembersInjector;
  private MembersInjector friendRequestAdapterMembersInjector;
  private Provider<Context> contextProvider;
  private Provider<DownloadService> downloadServiceProvider;
  private MembersInjector musicTrackAdapterMembersInjector;
  private MembersInjector participantAdapterMembersInjector;
  private Provider<DisciplePollApi> disciplePollApiProvider;
  private MembersInjector createLikeServiceMembersInjector;
  private Provider<CreateLikeService> createLikeServiceProvider;
  private MembersInjector deleteLikeServiceMembersInjector;
  private Provider<DeleteLikeService> deleteLikeServiceProvider;
  private MembersInjector reportPostServiceMembersInjector;
  private Provider<ReportPostService> reportPostServiceProvider;
  private MembersInjector deletePostServiceMembersInjector;
  private Provider<DeletePostService> deletePostServiceProvider;
  private Provider<PostHelper> postHelperProvider;
  private Provider<ArticleDisplay> articleDisplayProvider;
  private MembersInjector wallPostsAdapterMembersInjector;
  private MembersInjector permissionMembersInjector;
  private Provider<AppEventsLogger> appEventsLoggerProvider;
  private Provider<PurserApi> purserApiProvider;
  private MembersInjector profileViewHolderMembersInjector;
  private MembersInjector postElementVideoHolderMembersInjector;
  private MembersInjector postElementWebHolderMembersInjector;
  private Provider<User.UserLoader> userUserLoaderProvider;
  private MembersInjector commentAdapterMembersInjector;
  private MembersInjector navDrawerAdapterMembersInjector;
  private MembersInjector postElementSubscribeHolderMembersInjector;
  private MembersInjector archiveSearchServiceMembersInjector;
  private MembersInjector avatarUploadServiceMembersInjector;
  private MembersInjector eventsServiceMembersInjector;
  private MembersInjector getMailingListServiceMembersInjector;
  private MembersInjector googleRegisterServiceMembersInjector;
  private MembersInjector googleSignInServiceMembersInjector;
  private MembersInjector legalDocumentsServiceMembersInjector;
  private MembersInjector musicAlbumsServiceMembersInjector;
  private MembersInjector registerAnonymousUserServiceMembersInjector;
  private Provider<StickersApi> stickersApiProvider;
  private MembersInjector stickersServiceMembersInjector;
  private MembersInjector notificationCountStoreMembersInjector;
  private Provider<NotificationCountStore> notificationCountStoreProvider;
  private MembersInjector discipleApplicationMembersInjector;
  private MembersInjector atMentionFragmentMembersInjector;
  private MembersInjector wallPostActionsMembersInjector;
  private Provider<PushNotificationHandler> pushNotificationHandlerProvider;
  private MembersInjector gcmReceiverNewMembersInjector;
  private MembersInjector ignoreUserServiceMembersInjector;
  private Provider<IgnoreUserService> ignoreUserServiceProvider;
  private MembersInjector fMBlockUserDialogFragmentMembersInjector;
  private Provider<EmailConfirmationApi> emailConfirmationApiProvider;
  private MembersInjector emailConfirmationDialogMembersInjector;
  private MembersInjector dialogHelperMembersInjector;
  private MembersInjector postSettingsDialogFragmentMembersInjector;
  private MembersInjector baseArchiveItemsFragmentMembersInjector;
  private MembersInjector baseSectionFragmentMembersInjector;
  private MembersInjector eventViewFragmentMembersInjector;
  private Provider<Configuration.ConfigurationLoader> configurationConfigurationLoaderProvider;
  private MembersInjector exoPlayerFragmentMembersInjector;
  private MembersInjector postServiceMembersInjector;
  private Provider<PostService> postServiceProvider;
  private MembersInjector shareLinkServiceMembersInjector;
  private Provider<ShareLinkService> shareLinkServiceProvider;
  private MembersInjector exoPlayerVODFragmentMembersInjector;
  private MembersInjector searchPeopleServiceMembersInjector;
  private Provider<SearchPeopleService> searchPeopleServiceProvider;
  private MembersInjector fmAddFriendFragmentMembersInjector;
  private MembersInjector conversationServiceMembersInjector;
  private Provider<ConversationService> conversationServiceProvider;
  private MembersInjector messagesServiceMembersInjector;
  private Provider<MessagesService> messagesServiceProvider;
  private MembersInjector createMessageServiceMembersInjector;
  private Provider<CreateMessageService> createMessageServiceProvider;
  private MembersInjector fmChatFragmentMembersInjector;
  private MembersInjector friendRequestsServiceMembersInjector;
  private Provider<FriendRequestsService> friendRequestsServiceProvider;
  private MembersInjector acceptFriendRequestServiceMembersInjector;
  private Provider<AcceptFriendRequestService> acceptFriendRequestServiceProvider;
  private MembersInjector ignoreFriendRequestServiceMembersInjector;
  private Provider<IgnoreFriendRequestService> ignoreFriendRequestServiceProvider;
  private MembersInjector fmFriendRequestsFragmentMembersInjector;
  private MembersInjector friendsServiceMembersInjector;
  private Provider<FriendsService> friendsServiceProvider;
  private MembersInjector fmFriendsFragmentMembersInjector;
  private MembersInjector conversationsServiceMembersInjector;
  private Provider<ConversationsService> conversationsServiceProvider;
  private MembersInjector fmMessagesFragmentMembersInjector;
  private MembersInjector fmNewMessageFragmentMembersInjector;
  private MembersInjector liveStreamChatFragmentMembersInjector;
  private MembersInjector magazineServiceMembersInjector;
  private Provider<MagazineService> magazineServiceProvider;
  private MembersInjector magazineFragmentMembersInjector;
  private MembersInjector logoutServiceMembersInjector;
  private Provider<LogoutService> logoutServiceProvider;
  private MembersInjector appDataClearerMembersInjector;
  private Provider<AppDataClearer> appDataClearerProvider;
  private MembersInjector miscSettingsFragmentMembersInjector;
  private MembersInjector musicTracksServiceMembersInjector;
  private Provider<MusicTracksService> musicTracksServiceProvider;
  private MembersInjector musicTracksFragmentMembersInjector;
  private MembersInjector navigationDrawerFragmentMembersInjector;
  private MembersInjector welcomeSubscribeFragment2MembersInjector;
  private MembersInjector registerServiceMembersInjector;
  private Provider<RegisterService> registerServiceProvider;
  private MembersInjector loginServiceMembersInjector;
  private Provider<LoginService> loginServiceProvider;
  private MembersInjector welcomeSubscribeFragmentMembersInjector;
  private MembersInjector addCommentFragmentMembersInjector;
  private MembersInjector postLikeServiceMembersInjector;
  private Provider<PostLikeService> postLikeServiceProvider;
  private MembersInjector postListFragmentMembersInjector;
  private MembersInjector simpleUserServiceMembersInjector;
  private Provider<SimpleUserService> simpleUserServiceProvider;
  private MembersInjector recentPostsServiceMembersInjector;
  private Provider<RecentPostsService> recentPostsServiceProvider;
  private MembersInjector friendProfileFragmentMembersInjector;
  private MembersInjector fmPagerFragmentMembersInjector;
  /**
   * The only MembersInjector field with a type argument, so the lambda assigned to it in
   * initialize() can write BaseFragment.configurationService directly. The BaseRecyclerFragment
   * lambda and PurchaseFragment, ArticleCommentsFragment and WelcomeGetStartedImageFragment
   * injection all run it first.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector baseRecyclerFragmentMembersInjector;
  private MembersInjector immersiveWallFragmentMembersInjector;
  private MembersInjector configFragmentMembersInjector;
  private Provider<MusicAlbumsService> musicAlbumsServiceProvider;
  private MembersInjector musicAlbumsFragmentMembersInjector;
  private MembersInjector retrieveNotificationsBlocksServiceMembersInjector;
  private Provider<RetrieveNotificationsBlocksService> retrieveNotificationsBlocksServiceProvider;
  private MembersInjector updateNotificationBlocksServiceMembersInjector;
  private Provider<UpdateNotificationBlocksService> updateNotificationBlocksServiceProvider;
  private MembersInjector notificationsSettingsFragmentMembersInjector;
  private MembersInjector baseWebFragmentMembersInjector;
  private MembersInjector onboardingWebFragmentMembersInjector;
  private MembersInjector passwordResetServiceMembersInjector;
  private Provider<PasswordResetService> passwordResetServiceProvider;
  private MembersInjector passwordResetFragmentMembersInjector;
  private MembersInjector profileFragmentMembersInjector;
  private Provider<RegisterAnonymousUserService> registerAnonymousUserServiceProvider;
  private MembersInjector loginFacebookServiceMembersInjector;
  private Provider<LoginFacebookService> loginFacebookServiceProvider;
  private MembersInjector registerFacebookServiceMembersInjector;
  private Provider<RegisterFacebookService> registerFacebookServiceProvider;
  private Provider<LegalDocumentsService> legalDocumentsServiceProvider;
  private MembersInjector registerUserFragmentMembersInjector;
  private Provider<StickersService> stickersServiceProvider;
  private MembersInjector profileActivity2MembersInjector;
  private MembersInjector userAccountServiceInstantUpdateMembersInjector;
  private Provider<UserAccountServiceInstantUpdate> userAccountServiceInstantUpdateProvider;
  private MembersInjector termsPolicyFragmentMembersInjector;
  private MembersInjector userSettingsFragmentMembersInjector;
  private MembersInjector postsWithHashtagServiceMembersInjector;
  private Provider<PostsWithHashtagService> postsWithHashtagServiceProvider;
  private MembersInjector wallFragmentMembersInjector;
  private Provider<WelcomeGetStartedHelper> welcomeGetStartedHelperProvider;
  private MembersInjector welcomeGetStartedImageFragmentMembersInjector;
  private MembersInjector welcomeGetStartedVideoFragmentMembersInjector;
  private MembersInjector archiveItemsServiceMembersInjector;
  private Provider<ArchiveItemsService> archiveItemsServiceProvider;
  private MembersInjector archiveAllContentServiceMembersInjector;
  private Provider<ArchiveAllContentService> archiveAllContentServiceProvider;
  private Provider<ArchiveSearchService> archiveSearchServiceProvider;
  private MembersInjector archiveContentFragmentMembersInjector;
  private MembersInjector archiveSearchFragmentMembersInjector;
  private Provider<EventsService> eventsServiceProvider;
  private MembersInjector eventListFragmentMembersInjector;
  private MembersInjector uiSectionArchiveMembersInjector;
  private MembersInjector uiSectionArchiveFolderMembersInjector;
  private MembersInjector uiSectionGetStartedMembersInjector;
  private MembersInjector uiSectionLauncherFragmentMembersInjector;
  private MembersInjector uiSectionMainMembersInjector;
  private MembersInjector uiSectionManagerMembersInjector;
  private MembersInjector uiSectionPnMembersInjector;
  private MembersInjector uiSectionPostMembersInjector;
  private MembersInjector uiSectionPurchasesPremiumMembersInjector;
  private Provider<TrackPlayQueue> trackPlayQueueProvider;
  private MembersInjector trackPlayAccountingTaskServiceMembersInjector;
  private MembersInjector trackPlayTaskMembersInjector;
  private Provider<AnalyticsWrapper> analyticsWrapperProvider;
  private MembersInjector mediaPlayerServiceMembersInjector;
  private MembersInjector appSessionServiceMembersInjector;
  private MembersInjector subscriptionManagerMembersInjector;
  private MembersInjector subscriptionStatusManagerMembersInjector;
  private Provider<ArticleAssetService> articleAssetServiceProvider;
  private MembersInjector articleFragmentMembersInjector;
  private MembersInjector hashtagFollowingFragmentMembersInjector;
  private MembersInjector hashtagSearchServiceMembersInjector;
  private Provider<HashtagSearchService> hashtagSearchServiceProvider;
  private MembersInjector hashtagSuggestionsFragmentPresenterMembersInjector;
  private MembersInjector listCommentsServiceMembersInjector;
  private Provider<ListCommentsService> listCommentsServiceProvider;
  private MembersInjector reportCommentServiceMembersInjector;
  private Provider<ReportCommentService> reportCommentServiceProvider;
  private MembersInjector deleteCommentServiceMembersInjector;
  private Provider<DeleteCommentService> deleteCommentServiceProvider;
  private MembersInjector commentFragmentMembersInjector;
  private MembersInjector unfriendUserServiceMembersInjector;
  private Provider<UnfriendUserService> unfriendUserServiceProvider;
  private Provider<DiscipleAnalyticsApi> discipleAnalyticsApiProvider;
  private Provider<GoogleSignInService> googleSignInServiceProvider;
  private Provider<GoogleRegisterService> googleRegisterServiceProvider;
  private MembersInjector discipleApiPresenterMembersInjector;
  private MembersInjector createCommentPresenterMembersInjector;

  /**
   * Taken from the Builder. build() makes sure all three are non-null before the constructor runs,
   * so the create() calls in initialize() never receive a null module.
   */
  private final AppModule appModule;
  private final ApiModule apiModule;
  private final PubnubFactory pubnubFactory;

  /**
   * The modules are copied into final fields before initialize(), because initialize() reads these
   * fields and not the Builder. The Builder is not kept, so calls on it after build() do not reach
   * this component.
   */
  private DaggerApplicationComponent(Builder builder) {
    this.appModule = builder.appModule;
    this.apiModule = builder.apiModule;
    this.pubnubFactory = builder.pubnubFactory;
    initialize();
  }

  /**
   * A fresh Builder on each call. Each build() makes a separate component, and every DoubleCheck
   * provider caches per component, so two components share no cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. A create(...) call receives the current value of each
   * field passed to it, so a field must be assigned above the line that passes it, or the factory
   * keeps null. Lambdas differ: those that read a field, such as the LiveStatusService one reading
   * pubnubProvider and configurationProvider, read it on each get(), which runs only after
   * initialize() has finished. The raw injector and provider fields make many calls unchecked,
   * which the annotation silences.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // Must come first: the user, Gson, endpoint, cache, OkHttp, Client and push-registrar
    // factories, several service injectors and the analytics wrapper all take applicationProvider
    // as an argument, and a create() given a still-unassigned field would keep null.
    this.applicationProvider = ApplicationProvider.create(appModule);
    // userProvider is not wrapped in DoubleCheck. BaseActivity, NavHelper, the section fragments,
    // the people search and other injectors each ask it at injection time, and
    // ArticleCommentsFragmentPresenter is handed the provider itself. Whether two get() calls
    // return the same User is decided by UserFactory and ApiModule.
    this.userProvider = UserFactory.create(apiModule, applicationProvider);
    // With the no-op injector, any injection DefaultExceptionHandlerProvider runs on the handler
    // sets nothing. The handler is not cached here, so this provider is asked again on every
    // BaseService and BaseActivity injection.
    this.defaultExceptionHandlerProvider = DefaultExceptionHandlerProvider.create(MembersInjectors.<DefaultExceptionHandler>noOp());
    // DoubleCheck.provider makes get() build the value on the first call from any thread and
    // return that same value afterwards, so GsonFactory is asked at most once per component. If
    // the wrapped get() throws, nothing is cached and the next call tries again.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(apiModule, applicationProvider));
    // The converter is built around the one cached Gson and is cached itself. BaseService
    // injection, the refresh API, the RestAdapter builder and the RestAdapter therefore all
    // receive one converter object. The same Gson also reaches ConfigurationProvider and
    // TrackPlayQueueProvider.
    this.converterProvider = DoubleCheck.provider(ConverterProvider.create(apiModule, gsonProvider));
    this.endpointProvider = EndpointFactory.create(apiModule, applicationProvider);
    // Not cached: each get() goes back to AppModule. The token provider feeds the interceptor
    // chain created next, the Client (with the OkHttp client and the refresh API), and the
    // BaseWebFragment injector.
    this.authenticationTokenProvider = AuthenticationTokenProvider.create(appModule);
    this.authRequestInterceptorProvider = ApiModuleOptionsProvider.create(ApiModuleTokenInjector.create(authenticationTokenProvider));
    // The HTTP cache and the image request bus are each built once per component, and both go into
    // the one OkHttpClient, which is cached too. The refresh API and VideoUrlService take that
    // client directly, besides the Client built on it.
    this.cacheProvider = DoubleCheck.provider(HttpCacheProvider.create(apiModule, applicationProvider));
    this.imageRequestBusProvider = DoubleCheck.provider(() -> new ImageRequestBus());
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(apiModule, applicationProvider, cacheProvider, imageRequestBusProvider));
    // The refresh API is built from the endpoint, the OkHttp client and the converter, not from
    // clientProvider or the token chain, so its calls do not pass through the Client created next.
    // That Client takes this API as an argument, which fixes the order of the two assignments.
    this.discipleRefreshSessionApiProvider = DiscipleRefreshSessionApiFactory.create(apiModule, endpointProvider, okHttpClientProvider, converterProvider);
    this.clientProvider = RestClientProvider.create(apiModule, authenticationTokenProvider, okHttpClientProvider, discipleRefreshSessionApiProvider, applicationProvider);
    // restAdapterBuilderProvider and restAdapterProvider receive the same four inputs. Services
    // get the builder through BaseService injection, while DiscipleApi and the poll, purser,
    // stickers, email-confirmation and analytics APIs are all made from restAdapterProvider.
    this.restAdapterBuilderProvider = RestAdapterBuilderFactory.create(apiModule, endpointProvider, authRequestInterceptorProvider, clientProvider, converterProvider);
    // No caching: every injector that takes networkCheckerProvider (BaseService,
    // PostOnWallActivity, NavigationDrawerFragment, OnboardingWebFragment, TermsPolicyFragment,
    // the hashtag suggestions presenter, ArticleCommentsFragment, WelcomeGetStartedHelper) gets a
    // new NetworkChecker on each injection.
    this.networkCheckerProvider = () -> new NetworkChecker();
    this.baseServiceMembersInjector = BaseService_MembersInjector.create(defaultExceptionHandlerProvider, converterProvider, restAdapterBuilderProvider, networkCheckerProvider);
    this.restAdapterProvider = RestAdapterFactory.create(apiModule, endpointProvider, authRequestInterceptorProvider, clientProvider, converterProvider);
    // discipleApiProvider is not cached, so each injection that takes it asks DiscipleApiFactory
    // again. The cached ErrorHandler, by contrast, keeps the DiscipleApi it received on its first
    // get() for the life of the component.
    this.discipleApiProvider = DiscipleApiFactory.create(apiModule, restAdapterProvider);
    this.configurationServiceMembersInjector = ConfigurationService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    // ConfigurationService is not cached. SubscriptionFactory, ConfigurationProvider,
    // StartupActivity, the BaseSectionFragment injector and the BaseFragment lambda each ask this
    // factory separately.
    this.configurationServiceProvider = ConfigurationService_Factory.create(configurationServiceMembersInjector);
    // Tracking is not wrapped in DoubleCheck here; TrackingProvider relies on AppModule for the
    // single instance. UserSessionTracker, which is assembled in this class, is wrapped. The
    // tracking provider reaches the user-account and startup services, NavHelper, most screens and
    // that session tracker.
    this.trackingProvider = TrackingProvider.create(appModule);
    this.pubnubPublishKeyServiceMembersInjector = PubnubPublishKeyService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.pubnubPublishKeyServiceProvider = PubnubPublishKeyService_Factory.create(pubnubPublishKeyServiceMembersInjector);
    this.userAccountServiceMembersInjector = UserAccountService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, applicationProvider, trackingProvider, pubnubPublishKeyServiceProvider);
    this.userAccountServiceProvider = UserAccountService_Factory.create(userAccountServiceMembersInjector);
    this.startupServiceMembersInjector = StartupService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, applicationProvider, trackingProvider);
    // Every startup service's responses also update the subscription state, whoever asked.
    final Provider<StartupService> startupServices = StartupService_Factory.create(startupServiceMembersInjector);
    // Consumers receive this provider, not startupServices: SubscriptionFactory,
    // LoggedInMainActivity, StartupActivity, the subscribe dialog helper, both welcome subscribe
    // fragments' injectors, ProfileFragment and RegisterUserFragment. Each get() creates a
    // StartupService through the factory and returns what SubscriptionStatusManager.listenTo gives
    // back for it.
    this.startupServiceProvider = () -> SubscriptionStatusManager.listenTo(startupServices.get());
    // The subscription state manager is built from the configuration service, the user account
    // service and the listening startup services. It is not wrapped in DoubleCheck, so whether the
    // many injectors that take it share one manager is decided by SubscriptionFactory and
    // ApiModule. UserSessionTracker keeps the one it first receives.
    this.subscriptionStatusManagerProvider = SubscriptionFactory.create(apiModule, configurationServiceProvider, userAccountServiceProvider, startupServiceProvider);
    // The supertype injector of the ArtistBroadcast, ArtistMain, ConversationDetail, PostOnWall,
    // Startup, UpdateUser, VideoPlayer, ViewLiveStream and Welcome activity injectors. Each of
    // those gets the user, exception handler and subscription manager before its own fields.
    // ItemListActivity and BaseActivity get only these three.
    this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(), userProvider, defaultExceptionHandlerProvider, subscriptionStatusManagerProvider);
    this.apiClientProvider = ApiRepositoryProvider.create(appModule);
    this.createLiveStreamServiceMembersInjector = CreateLiveStreamService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.createLiveStreamServiceProvider = CreateLiveStreamService_Factory.create(createLiveStreamServiceMembersInjector);
    this.resourcesProvider = ResourcesProvider.create(appModule);
    this.configurationProvider = ConfigurationProvider.create(apiModule, applicationProvider, gsonProvider, configurationServiceProvider);
    this.pubnubProvider = PubnubProvider.create(pubnubFactory, resourcesProvider, configurationProvider, userProvider);
    // The lambda reads pubnubProvider and configurationProvider on each get(), so every
    // LiveStatusService is made with a fresh get() of a Pubnub and a Configuration; neither is
    // cached in this class. LoggedInMainActivity and ArtistBroadcastActivity take this provider.
    this.liveStatusServiceProvider = () -> new LiveStatusService(pubnubProvider.get(), configurationProvider.get());
    // One averager for the app: the broadcast screen, its streamer and the bandwidth dialog share it.
    this.bitrateAveragerProvider = DoubleCheck.provider(BitrateAveragerFactory.create(MembersInjectors.<BitrateAverager>noOp()));
    // A new BroadcastStreamer on each get(); only ArtistBroadcastActivity's injector takes this
    // provider.
    this.broadcastStreamerProvider = BroadcastStreamerFactory.create(BroadcastStreamerInjector.create(bitrateAveragerProvider));
    this.navigatorProvider = () -> new Navigator();
    this.permissionHelperProvider = PermissionHelperProvider.create(appModule);
    this.artistBroadcastActivityMembersInjector = ArtistBroadcastActivityMembersInjector.create(baseActivityMembersInjector, broadcastStreamerProvider, apiClientProvider, createLiveStreamServiceProvider, liveStatusServiceProvider, bitrateAveragerProvider, configurationProvider, discipleApiProvider, navigatorProvider, permissionHelperProvider);
    // Cached, so UiSectionManagerProvider, JsonConfigurationProvider and the
    // WelcomeGetStartedVideoFragment injector all pass the same JsonConfigurationParser on.
    this.jsonConfigurationParserProvider = DoubleCheck.provider(() -> new JsonConfigurationParser());
    // No DoubleCheck: every injection that takes uiSectionManagerProvider (activities, NavHelper,
    // PostHelper, adapters, section fragments, FmProfileViewHolder, WelcomeGetStartedHelper) gets
    // its own manager from AppModule. Filling a manager's own fields goes through
    // inject(UiSectionManager) instead.
    this.uiSectionManagerProvider = UiSectionManagerProvider.create(appModule, jsonConfigurationParserProvider);
    this.artistMainActivityMembersInjector = ArtistMainActivityMembersInjector.create(baseActivityMembersInjector, uiSectionManagerProvider);
    // The lambda builds the tracker and fills both fields on the first get(); every later get()
    // returns that object with those same two values, even if trackingProvider or
    // subscriptionStatusManagerProvider would now return others. NavHelper, the poll Permission
    // holder, NavigationDrawerFragment and DiscipleApplication all receive this one tracker.
    this.userSessionTrackerProvider = DoubleCheck.provider(() -> { UserSessionTracker instance = new UserSessionTracker(); instance.tracker = trackingProvider.get(); instance.subscriptionStatusManager = subscriptionStatusManagerProvider.get(); return instance; });
    this.socialNavigationProviderProvider = StoreProvider.create(appModule);
    this.archiveFolderServiceMembersInjector = ArchiveFolderService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.archiveFolderServiceProvider = ArchiveFolderService_Factory.create(archiveFolderServiceMembersInjector);
    this.pnManagerProvider = DeeplinkProvider.create(appModule);
    this.trackerProvider = TrackerProvider.create(appModule);
    // ScreenTracker is made by AnalyticsProvider from AppModule and the Google Analytics Tracker
    // provider; neither is cached here, and NavHelper is its only consumer.
    this.screenTrackerProvider = AnalyticsProvider.create(appModule, trackerProvider);
    this.navHelperMembersInjector = NavHelperMembersInjector.create(subscriptionStatusManagerProvider, userProvider, userSessionTrackerProvider, socialNavigationProviderProvider, archiveFolderServiceProvider, trackingProvider, pnManagerProvider, screenTrackerProvider, uiSectionManagerProvider);
    // Each get() makes a NavHelper and fills it with values from nine providers. Many screen,
    // adapter, dialog and section injectors take navHelperProvider, so they do not share a
    // NavHelper, though every NavHelper holds the same cached UserSessionTracker.
    this.navHelperProvider = () -> { NavHelper instance = new NavHelper(); navHelperMembersInjector.injectMembers(instance); return instance; };
    this.createConversationServiceMembersInjector = CreateConversationService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.createConversationServiceProvider = CreateConversationService_Factory.create(createConversationServiceMembersInjector);
    this.sendFriendRequestServiceMembersInjector = SendFriendRequestService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.sendFriendRequestServiceProvider = SendFriendRequestService_Factory.create(sendFriendRequestServiceMembersInjector);
    this.leaveConversationServiceMembersInjector = LeaveConversationService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.leaveConversationServiceProvider = LeaveConversationService_Factory.create(leaveConversationServiceMembersInjector);
    this.conversationDetailActivityMembersInjector = ConversationDetailActivityMembersInjector.create(baseActivityMembersInjector, navHelperProvider, createConversationServiceProvider, sendFriendRequestServiceProvider, leaveConversationServiceProvider);
    this.authHelperProvider = AuthHelperProvider.create(appModule);
    // One upload service for the app, so the profile hears the uploads that its activity starts.
    this.avatarUploadServiceProvider = DoubleCheck.provider(AvatarUploadServiceProvider.create(apiModule));
    this.appSessionServiceProvider = ServiceProvider.create(appModule);
    // A new ActivityResultRouter on each get(); only the DiscipleBaseActivity injector takes it,
    // so each injected activity has its own router.
    this.activityResultRouterProvider = () -> new ActivityResultRouter();
    this.hashtagFollowingServiceMembersInjector = HashtagFollowingService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.hashtagFollowingServiceProvider = HashtagFollowingService_Factory.create(hashtagFollowingServiceMembersInjector);
    this.hashtagFollowServiceMembersInjector = HashtagFollowService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.hashtagFollowServiceProvider = HashtagFollowService_Factory.create(hashtagFollowServiceMembersInjector);
    this.hashtagUnfollowServiceMembersInjector = HashtagUnfollowService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.hashtagUnfollowServiceProvider = HashtagUnfollowService_Factory.create(hashtagUnfollowServiceMembersInjector);
    // Cached: the DiscipleBaseActivity injector and the MediaPlayerService injector hold the same
    // ToggleState object.
    this.toggleStateProvider = DoubleCheck.provider(ToggleStateProvider.create(MembersInjectors.<ToggleState>noOp()));
    // Starts from a no-op supertype injector rather than baseActivityMembersInjector, so only the
    // providers listed here are injected through it. CommentsActivity,
    // inject(DiscipleBaseActivity) and the LoggedInMainActivity injector run it.
    this.discipleBaseActivityMembersInjector = InjectableActivityMembersInjector.create(MembersInjectors.noOp(), authHelperProvider, avatarUploadServiceProvider, appSessionServiceProvider, permissionHelperProvider, configurationProvider, navHelperProvider, trackingProvider, activityResultRouterProvider, hashtagFollowingServiceProvider, hashtagFollowServiceProvider, hashtagUnfollowServiceProvider, subscriptionStatusManagerProvider, userProvider, uiSectionManagerProvider, toggleStateProvider);
    // A new PostDatabase on each get(); both the PostsService and PostService injectors receive
    // this provider.
    this.postDatabaseProvider = () -> new PostDatabase();
    this.googleSignInHelperProvider = GoogleSignInHelperProvider.create(appModule);
    this.postsServiceMembersInjector = PostsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, postDatabaseProvider, googleSignInHelperProvider);
    this.postsServiceProvider = PostsService_Factory.create(postsServiceMembersInjector);
    // Cached, so the DiscipleApi passed in on the first get() stays with the one ErrorHandler.
    // LoggedInMainActivity, the NotificationCountStore injector, the push receiver,
    // NavigationDrawerFragment, FmFriendRequestsFragment and FmPagerFragment all share it.
    this.errorHandlerProvider = DoubleCheck.provider(() -> new ErrorHandler(discipleApiProvider.get()));
    this.connectivityMonitorProvider = ConnectivityMonitorProvider.create(appModule);
    // Not cached: LoggedInMainActivity, AppDataClearer, MiscSettingsFragment and
    // RegisterUserFragment each get a registrar from PushRegistrarFactory. Installation reads the
    // stored registration id from PushRegistrar's SharedPreferences, so it does not depend on
    // which registrar instance stored it.
    this.pushRegistrarProvider = PushRegistrarFactory.create(apiModule, applicationProvider, discipleApiProvider);
    this.updateUserAccountServiceMembersInjector = UpdateUserAccountService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.updateUserAccountServiceProvider = UpdateUserAccountService_Factory.create(updateUserAccountServiceMembersInjector);
    // TaplyticsTrackerProvider builds a new tracker on each get(). LoggedInMainActivity,
    // WallPostsAdapter, ExoPlayerVODFragment, CommentFragment and DiscipleApplication each take
    // this provider.
    this.taplyticsTrackerProvider = TaplyticsTrackerProvider.create(appModule);
    this.termsPolicyManagerProvider = TermsPolicyManager_Factory.create();
    this.configurationServiceUncachedMembersInjector = ConfigurationServiceUncached_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.configurationServiceUncachedProvider = ConfigurationServiceUncached_Factory.create(configurationServiceUncachedMembersInjector);
    this.loggedInMainActivityMembersInjector = LoggedInMainActivityMembersInjector.create(discipleBaseActivityMembersInjector, postsServiceProvider, socialNavigationProviderProvider, liveStatusServiceProvider, configurationProvider, navHelperProvider, errorHandlerProvider, connectivityMonitorProvider, trackingProvider, pushRegistrarProvider, userProvider, updateUserAccountServiceProvider, taplyticsTrackerProvider, startupServiceProvider, trackerProvider, uiSectionManagerProvider, termsPolicyManagerProvider, configurationServiceUncachedProvider);
    this.createPostServiceMembersInjector = CreatePostService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.createPostServiceProvider = CreatePostService_Factory.create(createPostServiceMembersInjector);
    this.createCommentServiceMembersInjector = CreateCommentService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.createCommentServiceProvider = CreateCommentService_Factory.create(createCommentServiceMembersInjector);
    this.retrieveUploadParametersServiceMembersInjector = RetrieveUploadParametersService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.retrieveUploadParametersServiceProvider = RetrieveUploadParametersService_Factory.create(retrieveUploadParametersServiceMembersInjector);
    this.repostServiceMembersInjector = RepostService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.repostServiceProvider = RepostService_Factory.create(repostServiceMembersInjector);
    this.discipleAnalyticsServiceProvider = AnalyticsServiceProvider.create(apiModule);
    // A new PostTracker on each get(), built directly with the analytics service that ApiModule
    // supplies through AnalyticsServiceProvider. PostTracker holds no state besides that service,
    // so the many injectors taking this provider all send events the same way.
    this.postTrackerProvider = () -> new PostTracker(discipleAnalyticsServiceProvider.get());
    this.postOnWallActivityMembersInjector = PostOnWallActivity_MembersInjector.create(baseActivityMembersInjector, configurationProvider, createPostServiceProvider, createCommentServiceProvider, retrieveUploadParametersServiceProvider, repostServiceProvider, navHelperProvider, postTrackerProvider, networkCheckerProvider, uiSectionManagerProvider);
    // A new SessionExpiry on each get(); StartupActivity and CommentFragment take it.
    this.sessionExpiryProvider = () -> new SessionExpiry();
    this.startupActivityMembersInjector = StartupActivity_MembersInjector.create(baseActivityMembersInjector, startupServiceProvider, configurationServiceProvider, sessionExpiryProvider, navHelperProvider, pnManagerProvider, subscriptionStatusManagerProvider, uiSectionManagerProvider, termsPolicyManagerProvider);
    this.getMailingListServiceProvider = GetMailingListServiceFactory.create(apiModule);
    this.accountHelperProvider = AccountHelperProvider.create(appModule);
    this.imageDisplayerProvider = ImageDisplayerProvider.create(appModule);
    this.imageViewBlurProvider = ImageViewBlurProvider.create(appModule);
    this.updateUserActivityMembersInjector = UpdateUserActivity_MembersInjector.create(baseActivityMembersInjector, getMailingListServiceProvider, avatarUploadServiceProvider, navHelperProvider, updateUserAccountServiceProvider, accountHelperProvider, imageDisplayerProvider, trackingProvider, discipleApiProvider, imageViewBlurProvider);
    this.videoUrlServiceMembersInjector = VideoUrlService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, okHttpClientProvider);
    this.videoUrlServiceProvider = VideoUrlService_Factory.create(videoUrlServiceMembersInjector);
    this.videoAdUrlServiceMembersInjector = VideoAdUrlService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.videoAdUrlServiceProvider = VideoAdUrlService_Factory.create(videoAdUrlServiceMembersInjector);
    this.videoPlayerActivityMembersInjector = VideoPlayerActivity_MembersInjector.create(baseActivityMembersInjector, videoUrlServiceProvider, videoAdUrlServiceProvider, postTrackerProvider);
    // Built like LiveStatusService, from the Pubnub and Configuration providers read at call time.
    // ViewLiveStreamActivity's injector takes this and also pubnubProvider and
    // configurationProvider, so the activity's own Pubnub comes from a separate get() than the one
    // inside its StreamService.
    this.streamServiceProvider = () -> new StreamService(pubnubProvider.get(), configurationProvider.get());
    // Cached, so every ViewLiveStreamActivity injection gets the same bus. Its BehaviorSubject
    // hands a new subscriber the last id posted, so a newly opened screen immediately sees the
    // last stream address, or null once playback stopped.
    this.appEventBusProvider = DoubleCheck.provider(() -> new AppEventBus());
    this.viewLiveStreamActivityMembersInjector = ViewLiveStreamActivity_MembersInjector.create(baseActivityMembersInjector, streamServiceProvider, pubnubProvider, configurationProvider, appEventBusProvider, subscriptionStatusManagerProvider);
    this.jsonConfigurationProvider = JsonConfigurationProvider.create(appModule, jsonConfigurationParserProvider);
    this.welcomeActivityMembersInjector = WelcomeActivity_MembersInjector.create(baseActivityMembersInjector, navHelperProvider, trackingProvider, jsonConfigurationProvider);
    // Fills AppSettings.api, which ConversationUpdate.loadNewerMessages uses to fetch and mark
    // messages. The provider assigned next runs this injector before returning the instance, so
    // the api is set before any update can be published.
    this.appSettingsMembersInjector = DiscipleApiInjector.create(MembersInjectors.noOp(), discipleApiProvider);
    // One bus of conversation updates for the whole app: the push receiver and MessagesService
    // publish on it, the chat screens listen.
    this.appSettingsProvider = DoubleCheck.provider(() -> { AppSettings instance = new AppSettings(); appSettingsMembersInjector.injectMembers(instance); return instance; });
    // Because AppSettings is cached, ConversationAdapter, the push receiver, MessagesService,
    // FmChatFragment and FmMessagesFragment all hold the same PublishSubject. A PublishSubject
    // only delivers updates published after subscription, so a chat screen sees news announced
    // once it is listening.
    this.conversationAdapterMembersInjector = ConversationAdapterMembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    this.eventAdapterMembersInjector = EventAdapterMembersInjector.create(MembersInjectors.noOp(), navHelperProvider, trackingProvider);
    this.friendRequestAdapterMembersInjector = FriendRequestAdapterMembersInjector.create(MembersInjectors.noOp(), navHelperProvider);
    this.contextProvider = ContextProvider.create(appModule);
    // A new DownloadService on each get(); MusicTrackAdapter and MusicTracksFragment each get
    // their own. Each instance has its own PublishSubject, so a DownloadEvent reaches only
    // subscribers of the instance that started that download.
    this.downloadServiceProvider = () -> new DownloadService(contextProvider.get());
    this.musicTrackAdapterMembersInjector = MusicTrackAdapterInjector.create(MembersInjectors.noOp(), downloadServiceProvider);
    this.participantAdapterMembersInjector = ParticipantAdapterInjector.create(MembersInjectors.noOp(), navHelperProvider);
    // The poll API is made from the same RestAdapter provider as DiscipleApi; WallPostsAdapter and
    // CommentFragment take it.
    this.disciplePollApiProvider = DisciplePollApiFactory.create(apiModule, restAdapterProvider);
    this.createLikeServiceMembersInjector = CreateLikeService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.createLikeServiceProvider = CreateLikeService_Factory.create(createLikeServiceMembersInjector);
    this.deleteLikeServiceMembersInjector = DeleteLikeService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.deleteLikeServiceProvider = DeleteLikeService_Factory.create(deleteLikeServiceMembersInjector);
    this.reportPostServiceMembersInjector = ReportPostService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.reportPostServiceProvider = DoubleCheck.provider(ReportPostService_Factory.create(reportPostServiceMembersInjector)); // one service, so the wall hears the menu's report
    this.deletePostServiceMembersInjector = DeletePostService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.deletePostServiceProvider = DoubleCheck.provider(DeletePostService_Factory.create(deletePostServiceMembersInjector)); // one service, so the wall hears the menu's delete
    // A new PostHelper on each get(), with six fields set directly rather than by a members
    // injector. Its delete-post and report-post services come from the cached providers above, so
    // every PostHelper uses the same two service objects.
    this.postHelperProvider = () -> { PostHelper instance = new PostHelper(); instance.discipleApi = discipleApiProvider.get(); instance.deletePostService = deletePostServiceProvider.get(); instance.postTracker = postTrackerProvider.get(); instance.uiSectionManager = uiSectionManagerProvider.get(); instance.navHelper = navHelperProvider.get(); instance.reportPostService = reportPostServiceProvider.get(); return instance; };
    this.articleDisplayProvider = ArticleViewProvider.create(appModule);
    // The adapter receives the report-post and delete-post providers both directly and inside each
    // PostHelper. Both are cached, so all of these are the same two objects that PostListFragment
    // and CommentFragment receive too.
    this.wallPostsAdapterMembersInjector = WallPostsAdapterMembersInjector.create(MembersInjectors.noOp(), disciplePollApiProvider, discipleApiProvider, taplyticsTrackerProvider, createLikeServiceProvider, deleteLikeServiceProvider, navHelperProvider, socialNavigationProviderProvider, reportPostServiceProvider, deletePostServiceProvider, userProvider, postTrackerProvider, trackingProvider, subscriptionStatusManagerProvider, uiSectionManagerProvider, postHelperProvider, articleDisplayProvider);
    // No supertype injector is passed; a Permission gets only the cached UserSessionTracker from
    // this injector.
    this.permissionMembersInjector = HolderAdapterInjector.create(userSessionTrackerProvider);
    // AppEventsLogger comes from FacebookSdkProvider with the app context. It is not cached here,
    // so DiscipleApplication, ProfileViewHolder and inject(Analytics) each make a separate get().
    this.appEventsLoggerProvider = FacebookSdkProvider.create(apiModule, contextProvider);
    this.purserApiProvider = PurserApiFactory.create(apiModule, restAdapterProvider);
    this.profileViewHolderMembersInjector = AvatarUploadMembersInjector.create(MembersInjectors.noOp(), userAccountServiceProvider, configurationProvider, avatarUploadServiceProvider, subscriptionStatusManagerProvider, appEventsLoggerProvider, purserApiProvider, jsonConfigurationProvider);
    this.postElementVideoHolderMembersInjector = VideoUrlMembersInjector.create(MembersInjectors.noOp(), videoUrlServiceProvider);
    this.postElementWebHolderMembersInjector = DeepLinkMembersInjector.create(MembersInjectors.noOp(), pnManagerProvider, postTrackerProvider, uiSectionManagerProvider);
    this.userUserLoaderProvider = UserLoaderFactory.create(apiModule, contextProvider);
    this.commentAdapterMembersInjector = CommentAdapterMembersInjector.create(MembersInjectors.noOp(), socialNavigationProviderProvider, userUserLoaderProvider, postHelperProvider);
    this.navDrawerAdapterMembersInjector = NavigationDrawerAdapterInjector.create(MembersInjectors.noOp(), socialNavigationProviderProvider);
    this.postElementSubscribeHolderMembersInjector = RecyclerViewHolderInjector.create(MembersInjectors.noOp(), subscriptionStatusManagerProvider, trackingProvider);
    // For the ArchiveSearch, AvatarUpload, GetMailingList, GoogleRegister, GoogleSignIn,
    // RegisterAnonymousUser and Stickers services, the provider used elsewhere comes from
    // ApiModule and is not given the injector built here. Such a service gets these fields only
    // through its matching inject(...) method. The Events, LegalDocuments and MusicAlbums
    // injectors, by contrast, also feed their *_Factory further down.
    this.archiveSearchServiceMembersInjector = ArchiveSearchService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.avatarUploadServiceMembersInjector = AvatarUploadService_MembersInjector.create(MembersInjectors.noOp(), discipleApiProvider, userAccountServiceProvider);
    this.eventsServiceMembersInjector = EventsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.getMailingListServiceMembersInjector = GetMailingListService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.googleRegisterServiceMembersInjector = GoogleRegisterService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, applicationProvider);
    this.googleSignInServiceMembersInjector = GoogleSignInService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, applicationProvider);
    this.legalDocumentsServiceMembersInjector = LegalDocumentsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.musicAlbumsServiceMembersInjector = MusicAlbumsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.registerAnonymousUserServiceMembersInjector = RegisterAnonymousUserService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, applicationProvider);
    this.stickersApiProvider = StickersApiFactory.create(apiModule, restAdapterProvider);
    this.stickersServiceMembersInjector = StickersService_MembersInjector.create(baseServiceMembersInjector, stickersApiProvider);
    this.notificationCountStoreMembersInjector = DeepLinkInjector.create(errorHandlerProvider);
    // Cached, so DiscipleApplication and NavigationDrawerFragment hold the same
    // NotificationCountStore. Its injector, carrying the cached ErrorHandler, is also what
    // inject(NotificationCountStore) runs on a store passed in from elsewhere.
    this.notificationCountStoreProvider = DoubleCheck.provider(DeepLinkHandlerProvider.create(notificationCountStoreMembersInjector));
    // The application's injector receives the cached UserSessionTracker and
    // NotificationCountStore, so the application holds the same tracker as NavHelper and the same
    // store as NavigationDrawerFragment; its other eight values are fresh get() calls at injection
    // time.
    this.discipleApplicationMembersInjector = DiscipleApplication_MembersInjector.create(userAccountServiceProvider, userSessionTrackerProvider, discipleApiProvider, imageDisplayerProvider, taplyticsTrackerProvider, appEventsLoggerProvider, appSessionServiceProvider, configurationServiceUncachedProvider, jsonConfigurationProvider, notificationCountStoreProvider);
    this.atMentionFragmentMembersInjector = ApiFieldInjector.create(MembersInjectors.noOp(), discipleApiProvider);
    this.wallPostActionsMembersInjector = WallPostActionsInjector.create(navHelperProvider, postTrackerProvider, subscriptionStatusManagerProvider);
    // A new PushNotificationHandler on each get(), made with the context from AppModule; only the
    // push receiver's injector takes it.
    this.pushNotificationHandlerProvider = () -> new PushNotificationHandler(contextProvider.get());
    this.gcmReceiverNewMembersInjector = GcmReceiverInjector.create(MembersInjectors.noOp(), appSettingsProvider, errorHandlerProvider, connectivityMonitorProvider, socialNavigationProviderProvider, pushNotificationHandlerProvider);
    this.ignoreUserServiceMembersInjector = IgnoreUserService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.ignoreUserServiceProvider = IgnoreUserService_Factory.create(ignoreUserServiceMembersInjector);
    this.fMBlockUserDialogFragmentMembersInjector = BlockUserDialogMembersInjector.create(MembersInjectors.noOp(), navHelperProvider, ignoreUserServiceProvider, accountHelperProvider);
    this.emailConfirmationApiProvider = EmailConfirmationApiFactory.create(apiModule, restAdapterProvider);
    this.emailConfirmationDialogMembersInjector = EmailConfirmationDialogMembersInjector.create(MembersInjectors.noOp(), emailConfirmationApiProvider);
    this.dialogHelperMembersInjector = SubscribeDialogMembersInjector.create(MembersInjectors.noOp(), configurationProvider, startupServiceProvider, subscriptionStatusManagerProvider);
    this.postSettingsDialogFragmentMembersInjector = PostSettingsDialogMembersInjector.create(MembersInjectors.noOp(), uiSectionManagerProvider);
    this.baseArchiveItemsFragmentMembersInjector = BaseArchiveItemsFragmentMembersInjector.create(MembersInjectors.noOp(), purserApiProvider, subscriptionStatusManagerProvider, trackingProvider, configurationProvider, uiSectionManagerProvider);
    // The supertype injector for the EventView, ExoPlayerVOD, Magazine, NavigationDrawer, both
    // WelcomeSubscribe, BaseWeb, PasswordReset, UserSettings and Comment fragment injectors.
    // inject(...) runs it alone for BaseSectionFragment and FacebookBaseFragment, and first for
    // PostDetailFragment.
    this.baseSectionFragmentMembersInjector = BaseSectionFragmentMembersInjector.create(MembersInjectors.noOp(), navHelperProvider, userProvider, subscriptionStatusManagerProvider, configurationServiceProvider);
    this.eventViewFragmentMembersInjector = EventViewFragmentInjector.create(baseSectionFragmentMembersInjector, trackingProvider);
    this.configurationConfigurationLoaderProvider = ConfigurationLoaderProvider.create(apiModule);
    this.exoPlayerFragmentMembersInjector = ExoPlayerFragmentInjector.create(MembersInjectors.noOp(), trackingProvider, configurationConfigurationLoaderProvider, userProvider, subscriptionStatusManagerProvider);
    this.postServiceMembersInjector = PostService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, postDatabaseProvider);
    this.postServiceProvider = PostService_Factory.create(postServiceMembersInjector);
    this.shareLinkServiceMembersInjector = ShareLinkService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.shareLinkServiceProvider = ShareLinkService_Factory.create(shareLinkServiceMembersInjector);
    this.exoPlayerVODFragmentMembersInjector = ExoPlayerVODFragmentInjector.create(baseSectionFragmentMembersInjector, createLikeServiceProvider, deleteLikeServiceProvider, postServiceProvider, taplyticsTrackerProvider, navHelperProvider, shareLinkServiceProvider, trackingProvider, uiSectionManagerProvider);
    this.searchPeopleServiceMembersInjector = SearchPeopleService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, userProvider);
    this.searchPeopleServiceProvider = SearchPeopleService_Factory.create(searchPeopleServiceMembersInjector);
    this.fmAddFriendFragmentMembersInjector = AddFriendFragmentInjector.create(MembersInjectors.noOp(), searchPeopleServiceProvider, createConversationServiceProvider, sendFriendRequestServiceProvider);
    this.conversationServiceMembersInjector = ConversationService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.conversationServiceProvider = ConversationService_Factory.create(conversationServiceMembersInjector);
    this.messagesServiceMembersInjector = MessagesService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, appSettingsProvider);
    this.messagesServiceProvider = MessagesService_Factory.create(messagesServiceMembersInjector);
    this.createMessageServiceMembersInjector = CreateMessageService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.createMessageServiceProvider = CreateMessageService_Factory.create(createMessageServiceMembersInjector);
    this.fmChatFragmentMembersInjector = ChatFragmentMembersInjector.create(MembersInjectors.noOp(), conversationServiceProvider, messagesServiceProvider, createMessageServiceProvider, appSettingsProvider, connectivityMonitorProvider);
    this.friendRequestsServiceMembersInjector = FriendRequestsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    // FriendRequestsService is cached, so FmFriendRequestsFragment and FmPagerFragment share it.
    // FriendsService is cached likewise and is shared by AcceptFriendRequestService,
    // AppDataClearer and the friends, messages and new-message fragments.
    this.friendRequestsServiceProvider = DoubleCheck.provider(FriendRequestsService_Factory.create(friendRequestsServiceMembersInjector));
    this.friendsServiceMembersInjector = FriendsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.friendsServiceProvider = DoubleCheck.provider(FriendsService_Factory.create(friendsServiceMembersInjector));
    // friendsServiceProvider is assigned just above; if this line came first, the accept service's
    // injector would be handed a null provider and fail on its first injection.
    this.acceptFriendRequestServiceMembersInjector = AcceptFriendRequestService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, friendsServiceProvider);
    this.acceptFriendRequestServiceProvider = AcceptFriendRequestService_Factory.create(acceptFriendRequestServiceMembersInjector);
    this.ignoreFriendRequestServiceMembersInjector = IgnoreFriendRequestService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.ignoreFriendRequestServiceProvider = IgnoreFriendRequestService_Factory.create(ignoreFriendRequestServiceMembersInjector);
    this.fmFriendRequestsFragmentMembersInjector = FriendRequestsFragmentMembersInjector.create(MembersInjectors.noOp(), friendRequestsServiceProvider, acceptFriendRequestServiceProvider, ignoreFriendRequestServiceProvider, errorHandlerProvider, connectivityMonitorProvider);
    this.fmFriendsFragmentMembersInjector = FriendsFragmentMembersInjector.create(MembersInjectors.noOp(), friendsServiceProvider, createConversationServiceProvider);
    this.conversationsServiceMembersInjector = ConversationsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.conversationsServiceProvider = ConversationsService_Factory.create(conversationsServiceMembersInjector);
    this.fmMessagesFragmentMembersInjector = MessagesFragmentMembersInjector.create(MembersInjectors.noOp(), conversationsServiceProvider, appSettingsProvider, friendsServiceProvider);
    this.fmNewMessageFragmentMembersInjector = NewMessageFragmentMembersInjector.create(MembersInjectors.noOp(), friendsServiceProvider, createConversationServiceProvider);
    this.liveStreamChatFragmentMembersInjector = LiveStreamChatFragmentMembersInjector.create(MembersInjectors.noOp(), userProvider, configurationProvider);
    this.magazineServiceMembersInjector = MagazineService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.magazineServiceProvider = MagazineService_Factory.create(magazineServiceMembersInjector);
    this.magazineFragmentMembersInjector = MagazineFragmentMembersInjector.create(baseSectionFragmentMembersInjector, magazineServiceProvider, socialNavigationProviderProvider, configurationProvider, uiSectionManagerProvider);
    this.logoutServiceMembersInjector = LogoutService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.logoutServiceProvider = LogoutService_Factory.create(logoutServiceMembersInjector);
    this.appDataClearerMembersInjector = AppDataClearerMembersInjector.create(logoutServiceProvider, friendsServiceProvider, pushRegistrarProvider, subscriptionStatusManagerProvider, googleSignInHelperProvider);
    this.appDataClearerProvider = AppDataClearerProvider.create(appDataClearerMembersInjector);
    this.miscSettingsFragmentMembersInjector = MiscSettingsFragmentMembersInjector.create(MembersInjectors.noOp(), configurationProvider, userProvider, navHelperProvider, pushRegistrarProvider, appDataClearerProvider, subscriptionStatusManagerProvider, logoutServiceProvider, endpointProvider, pubnubProvider);
    this.musicTracksServiceMembersInjector = MusicTracksService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.musicTracksServiceProvider = MusicTracksService_Factory.create(musicTracksServiceMembersInjector);
    this.musicTracksFragmentMembersInjector = MusicTracksFragmentMembersInjector.create(MembersInjectors.noOp(), musicTracksServiceProvider, downloadServiceProvider, articleDisplayProvider);
    this.navigationDrawerFragmentMembersInjector = NavigationDrawerFragmentMembersInjector.create(baseSectionFragmentMembersInjector, userAccountServiceProvider, userSessionTrackerProvider, errorHandlerProvider, socialNavigationProviderProvider, networkCheckerProvider, uiSectionManagerProvider, notificationCountStoreProvider);
    this.welcomeSubscribeFragment2MembersInjector = WelcomeSubscribeFragmentInjector.create(baseSectionFragmentMembersInjector, trackingProvider, configurationProvider, appDataClearerProvider, startupServiceProvider, subscriptionStatusManagerProvider);
    this.registerServiceMembersInjector = RegisterService_MembersInjector.create(baseServiceMembersInjector, applicationProvider, discipleApiProvider);
    this.registerServiceProvider = RegisterService_Factory.create(registerServiceMembersInjector);
    this.loginServiceMembersInjector = LoginService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, applicationProvider);
    this.loginServiceProvider = LoginService_Factory.create(loginServiceMembersInjector);
    this.welcomeSubscribeFragmentMembersInjector = WelcomeSubscribeFragmentMembersInjector.create(baseSectionFragmentMembersInjector, registerServiceProvider, loginServiceProvider, discipleApiProvider, trackingProvider, imageViewBlurProvider);
    this.addCommentFragmentMembersInjector = ConfigUserSubscriptionMembersInjector.create(MembersInjectors.noOp(), configurationConfigurationLoaderProvider, userUserLoaderProvider, subscriptionStatusManagerProvider);
    this.postLikeServiceMembersInjector = PostLikeService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.postLikeServiceProvider = PostLikeService_Factory.create(postLikeServiceMembersInjector);
    // Starts from a no-op and is itself the supertype injector of the FriendProfile, Profile and
    // Wall fragment injectors. All three therefore get the posts, post-like and the cached
    // delete-post and report-post services before their own fields.
    this.postListFragmentMembersInjector = PostListFragmentInjector.create(MembersInjectors.noOp(), postsServiceProvider, postLikeServiceProvider, deletePostServiceProvider, reportPostServiceProvider);
    this.simpleUserServiceMembersInjector = SimpleUserService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.simpleUserServiceProvider = SimpleUserService_Factory.create(simpleUserServiceMembersInjector);
    this.recentPostsServiceMembersInjector = RecentPostsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.recentPostsServiceProvider = RecentPostsService_Factory.create(recentPostsServiceMembersInjector);
    this.friendProfileFragmentMembersInjector = NewConversationMembersInjector.create(postListFragmentMembersInjector, simpleUserServiceProvider, createConversationServiceProvider, recentPostsServiceProvider, postTrackerProvider);
    this.fmPagerFragmentMembersInjector = FmPagerFragmentMembersInjector.create(MembersInjectors.noOp(), errorHandlerProvider, friendRequestsServiceProvider);
    // Sets one field: the configuration service, asked fresh of its factory on every injection.
    this.baseFragmentMembersInjector = instance -> instance.configurationService = configurationServiceProvider.get();
    // The cast gives the lambda a typed instance. It runs the BaseFragment lambda first, then sets
    // the subscription manager; ImmersiveWallFragment and HashtagFollowingFragment injection build
    // on it.
    this.baseRecyclerFragmentMembersInjector = (MembersInjector<BaseRecyclerFragment<?>>) instance -> {
      baseFragmentMembersInjector.injectMembers(instance);
      instance.subscriptionStatusManager = subscriptionStatusManagerProvider.get();
    };
    // Chains from the BaseRecyclerFragment lambda, so an ImmersiveWallFragment gets its
    // configuration service and subscription manager before the posts service, configuration and
    // PnManager.
    this.immersiveWallFragmentMembersInjector = PostListFragmentMembersInjector.create(baseRecyclerFragmentMembersInjector, postsServiceProvider, configurationProvider, pnManagerProvider);
    this.configFragmentMembersInjector = ConfigFragmentMembersInjector.create(MembersInjectors.noOp(), configurationProvider);
    this.musicAlbumsServiceProvider = MusicAlbumsService_Factory.create(musicAlbumsServiceMembersInjector);
    this.musicAlbumsFragmentMembersInjector = MusicAlbumsFragmentMembersInjector.create(MembersInjectors.noOp(), musicAlbumsServiceProvider, navHelperProvider);
    this.retrieveNotificationsBlocksServiceMembersInjector = RetrieveNotificationsBlocksService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.retrieveNotificationsBlocksServiceProvider = RetrieveNotificationsBlocksService_Factory.create(retrieveNotificationsBlocksServiceMembersInjector);
    this.updateNotificationBlocksServiceMembersInjector = UpdateNotificationBlocksService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.updateNotificationBlocksServiceProvider = UpdateNotificationBlocksService_Factory.create(updateNotificationBlocksServiceMembersInjector);
    this.notificationsSettingsFragmentMembersInjector = NotificationsSettingsFragmentMembersInjector.create(MembersInjectors.noOp(), retrieveNotificationsBlocksServiceProvider, updateNotificationBlocksServiceProvider);
    // Three layers for OnboardingWebFragment: the BaseSectionFragment fields (nav helper, user,
    // subscription manager, configuration service), then the authentication token here, then the
    // section manager and network checker from the next injector. TermsPolicyFragment stacks on
    // the same first two.
    this.baseWebFragmentMembersInjector = AuthenticationTokenInjector.create(baseSectionFragmentMembersInjector, authenticationTokenProvider);
    this.onboardingWebFragmentMembersInjector = SectionManagerMembersInjector.create(baseWebFragmentMembersInjector, uiSectionManagerProvider, networkCheckerProvider);
    this.passwordResetServiceMembersInjector = PasswordResetService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.passwordResetServiceProvider = PasswordResetService_Factory.create(passwordResetServiceMembersInjector);
    this.passwordResetFragmentMembersInjector = PasswordResetFragmentInjector.create(baseSectionFragmentMembersInjector, passwordResetServiceProvider, imageViewBlurProvider);
    this.profileFragmentMembersInjector = RecentPostsFragmentInjector.create(postListFragmentMembersInjector, recentPostsServiceProvider, postTrackerProvider, startupServiceProvider);
    this.registerAnonymousUserServiceProvider = RegisterAnonymousUserServiceFactory.create(apiModule);
    this.loginFacebookServiceMembersInjector = LoginFacebookService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, userAccountServiceProvider, applicationProvider);
    this.loginFacebookServiceProvider = LoginFacebookService_Factory.create(loginFacebookServiceMembersInjector);
    this.registerFacebookServiceMembersInjector = RegisterFacebookService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, applicationProvider);
    this.registerFacebookServiceProvider = RegisterFacebookService_Factory.create(registerFacebookServiceMembersInjector);
    this.legalDocumentsServiceProvider = LegalDocumentsService_Factory.create(legalDocumentsServiceMembersInjector);
    this.registerUserFragmentMembersInjector = AccountSetupFragmentInjector.create(MembersInjectors.noOp(), registerServiceProvider, registerAnonymousUserServiceProvider, loginServiceProvider, pushRegistrarProvider, trackingProvider, loginFacebookServiceProvider, registerFacebookServiceProvider, accountHelperProvider, discipleApiProvider, googleSignInHelperProvider, userAccountServiceProvider, startupServiceProvider, imageViewBlurProvider, configurationConfigurationLoaderProvider, legalDocumentsServiceProvider);
    // The stickers service comes from ApiModule, not from the stickers injector above;
    // ProfileActivity2's injector takes it together with the purser API.
    this.stickersServiceProvider = StickersServiceFactory.create(apiModule);
    this.profileActivity2MembersInjector = StickersFragmentInjector.create(MembersInjectors.noOp(), stickersServiceProvider, purserApiProvider);
    this.userAccountServiceInstantUpdateMembersInjector = UserAccountServiceInstantUpdate_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider, applicationProvider, trackingProvider);
    this.userAccountServiceInstantUpdateProvider = UserAccountServiceInstantUpdate_Factory.create(userAccountServiceInstantUpdateMembersInjector);
    this.termsPolicyFragmentMembersInjector = TermsAcceptanceInjector.create(baseWebFragmentMembersInjector, legalDocumentsServiceProvider, userAccountServiceInstantUpdateProvider, networkCheckerProvider);
    this.userSettingsFragmentMembersInjector = ConfigurationFragmentInjector.create(baseSectionFragmentMembersInjector, configurationProvider, discipleApiProvider);
    // Chains from the PostsService injector, so a PostsWithHashtagService gets the BaseService
    // fields and then the PostsService ones (api, post database, Google sign-in helper), with
    // nothing of its own.
    this.postsWithHashtagServiceMembersInjector = PostsWithHashtagService_MembersInjector.create(postsServiceMembersInjector);
    this.postsWithHashtagServiceProvider = PostsWithHashtagService_Factory.create(postsWithHashtagServiceMembersInjector);
    this.wallFragmentMembersInjector = HashtagPostsFragmentInjector.create(postListFragmentMembersInjector, postsServiceProvider, postsWithHashtagServiceProvider, postTrackerProvider, hashtagFollowingServiceProvider);
    // A new WelcomeGetStartedHelper on each get(), with none of its fields set; they are filled
    // only when inject(WelcomeGetStartedHelper) is called on it.
    this.welcomeGetStartedHelperProvider = () -> new WelcomeGetStartedHelper();
    this.welcomeGetStartedImageFragmentMembersInjector = SettingsFragmentInjector.create(baseFragmentMembersInjector, imageViewBlurProvider, welcomeGetStartedHelperProvider);
    // WelcomeGetStartedVideoFragment injection runs three layers: the BaseSectionFragment fields,
    // then the ExoPlayerVODFragment ones (likes, post, share link, trackers, section manager),
    // then the cached parser and a helper.
    this.welcomeGetStartedVideoFragmentMembersInjector = ExoPlayerVodFragmentInjector.create(exoPlayerVODFragmentMembersInjector, jsonConfigurationParserProvider, welcomeGetStartedHelperProvider);
    this.archiveItemsServiceMembersInjector = ArchiveItemsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.archiveItemsServiceProvider = ArchiveItemsService_Factory.create(archiveItemsServiceMembersInjector);
    this.archiveAllContentServiceMembersInjector = ArchiveAllContentService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.archiveAllContentServiceProvider = ArchiveAllContentService_Factory.create(archiveAllContentServiceMembersInjector);
    this.archiveSearchServiceProvider = ArchiveSearchServiceProvider.create(apiModule);
    this.archiveContentFragmentMembersInjector = ArchiveContentFragmentMembersInjector.create(baseArchiveItemsFragmentMembersInjector, archiveFolderServiceProvider, archiveItemsServiceProvider, archiveAllContentServiceProvider, archiveSearchServiceProvider);
    this.archiveSearchFragmentMembersInjector = ArchiveSearchFragmentMembersInjector.create(baseArchiveItemsFragmentMembersInjector, archiveSearchServiceProvider);
    this.eventsServiceProvider = EventsService_Factory.create(eventsServiceMembersInjector);
    this.eventListFragmentMembersInjector = EventListFragmentInjector.create(MembersInjectors.noOp(), eventsServiceProvider);
    this.uiSectionArchiveMembersInjector = UiSectionArchive_MembersInjector.create(MembersInjectors.noOp(), archiveFolderServiceProvider);
    this.uiSectionArchiveFolderMembersInjector = UiSectionArchiveFolder_MembersInjector.create(MembersInjectors.noOp(), discipleApiProvider, subscriptionStatusManagerProvider);
    this.uiSectionGetStartedMembersInjector = UiSectionGetStarted_MembersInjector.create(MembersInjectors.noOp(), navHelperProvider);
    this.uiSectionLauncherFragmentMembersInjector = UiSectionLauncherFragment_MembersInjector.create(MembersInjectors.noOp(), navHelperProvider);
    this.uiSectionMainMembersInjector = UiSectionMain_MembersInjector.create(MembersInjectors.noOp(), navHelperProvider);
    // Has no supertype injector and is run only by inject(UiSectionManager); it fills a manager
    // with the configuration loader, the terms manager and the JSON configuration.
    this.uiSectionManagerMembersInjector = UiSectionManager_MembersInjector.create(configurationConfigurationLoaderProvider, termsPolicyManagerProvider, jsonConfigurationProvider);
    this.uiSectionPnMembersInjector = UiSectionPn_MembersInjector.create(MembersInjectors.noOp(), uiSectionManagerProvider);
    this.uiSectionPostMembersInjector = UiSectionPost_MembersInjector.create(MembersInjectors.noOp(), discipleApiProvider, uiSectionManagerProvider);
    this.uiSectionPurchasesPremiumMembersInjector = UiSectionPurchasesPremium_MembersInjector.create(MembersInjectors.noOp(), subscriptionStatusManagerProvider, uiSectionManagerProvider);
    // Cached, so the TrackPlayAccountingTaskService injector and the analytics wrapper share one
    // queue built with the one cached Gson.
    this.trackPlayQueueProvider = DoubleCheck.provider(TrackPlayQueueProvider.create(appModule, gsonProvider));
    this.trackPlayAccountingTaskServiceMembersInjector = TrackPlayServiceMembersInjector.create(MembersInjectors.noOp(), trackPlayQueueProvider);
    this.trackPlayTaskMembersInjector = TrackPlayTaskMembersInjector.create(discipleApiProvider);
    this.analyticsWrapperProvider = AnalyticsWrapperProvider.create(appModule, trackPlayQueueProvider, applicationProvider);
    this.mediaPlayerServiceMembersInjector = MediaPlayerServiceMembersInjector.create(MembersInjectors.noOp(), analyticsWrapperProvider, toggleStateProvider);
    // Used only by inject(AppSessionService). The AppSessionService that appSessionServiceProvider
    // returns comes from AppModule and gets the DiscipleApi and PermissionHelper only when that
    // method is called on it.
    this.appSessionServiceMembersInjector = AvatarUploaderMembersInjector.create(discipleApiProvider, permissionHelperProvider);
    this.subscriptionManagerMembersInjector = SubscriptionManagerMembersInjector.create(discipleApiProvider, userAccountServiceProvider, subscriptionStatusManagerProvider);
    // Used only by inject(SubscriptionStatusManager); subscriptionStatusManagerProvider does not
    // run it, so a manager has its JSON configuration only after that call.
    this.subscriptionStatusManagerMembersInjector = SubscriptionConfigMembersInjector.create(jsonConfigurationProvider);
    // A new ArticleAssetService on each get(), with no fields set; inject(ArticleAssetService) is
    // what fills them.
    this.articleAssetServiceProvider = () -> new ArticleAssetService();
    this.articleFragmentMembersInjector = ArticleMembersInjector.create(MembersInjectors.noOp(), articleAssetServiceProvider, createLikeServiceProvider, deleteLikeServiceProvider, articleDisplayProvider, postLikeServiceProvider);
    this.hashtagFollowingFragmentMembersInjector = HashtagFollowMembersInjector.create(baseRecyclerFragmentMembersInjector, hashtagFollowingServiceProvider, hashtagUnfollowServiceProvider);
    this.hashtagSearchServiceMembersInjector = HashtagSearchService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.hashtagSearchServiceProvider = HashtagSearchService_Factory.create(hashtagSearchServiceMembersInjector);
    this.hashtagSuggestionsFragmentPresenterMembersInjector = HashtagSearchMembersInjector.create(MembersInjectors.noOp(), hashtagSearchServiceProvider, networkCheckerProvider);
    this.listCommentsServiceMembersInjector = ListCommentsService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.listCommentsServiceProvider = ListCommentsService_Factory.create(listCommentsServiceMembersInjector);
    this.reportCommentServiceMembersInjector = ReportCommentService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.reportCommentServiceProvider = ReportCommentService_Factory.create(reportCommentServiceMembersInjector);
    this.deleteCommentServiceMembersInjector = DeleteCommentService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.deleteCommentServiceProvider = DeleteCommentService_Factory.create(deleteCommentServiceMembersInjector);
    // CommentFragment stacks on the BaseSectionFragment fields. Its report-post and delete-post
    // services are the cached ones shared with the wall, while its report-comment and
    // delete-comment services are not wrapped in DoubleCheck.
    this.commentFragmentMembersInjector = CommentFragmentMembersInjector.create(baseSectionFragmentMembersInjector, listCommentsServiceProvider, postServiceProvider, postLikeServiceProvider, reportPostServiceProvider, reportCommentServiceProvider, deletePostServiceProvider, deleteCommentServiceProvider, createLikeServiceProvider, deleteLikeServiceProvider, navHelperProvider, sessionExpiryProvider, taplyticsTrackerProvider, postHelperProvider, articleDisplayProvider, disciplePollApiProvider, postTrackerProvider);
    this.unfriendUserServiceMembersInjector = UnfriendUserService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider);
    this.unfriendUserServiceProvider = UnfriendUserService_Factory.create(unfriendUserServiceMembersInjector);
    // Made from the shared RestAdapter provider, but only inject(DiscipleAnalyticsService) uses
    // it. The service that PostTracker receives comes from ApiModule and has this API only if that
    // method is called on it.
    this.discipleAnalyticsApiProvider = AnalyticsApiProvider.create(apiModule, restAdapterProvider);
    this.googleSignInServiceProvider = GoogleSignInServiceFactory.create(apiModule);
    this.googleRegisterServiceProvider = GoogleRegisterServiceFactory.create(apiModule);
    this.discipleApiPresenterMembersInjector = DiscipleApiPresenterMembersInjector.create(discipleApiProvider, configurationProvider);
    this.createCommentPresenterMembersInjector = CreateCommentPresenterMembersInjector.create(createCommentServiceProvider, configurationProvider, purserApiProvider, postTrackerProvider);
  }

  @Override
  public void inject(ArtistBroadcastActivity gatherToInject) {
    artistBroadcastActivityMembersInjector.injectMembers(gatherToInject);
  }

  @Override
  public void inject(ArtistMainActivity activity) {
    artistMainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CommentsActivity gatherToInject) {
    // Runs the DiscipleBaseActivity injector, then sets one extra field directly;
    // createCommentServiceProvider is asked again for each CommentsActivity.
    discipleBaseActivityMembersInjector.injectMembers(gatherToInject);
    gatherToInject.createCommentService = createCommentServiceProvider.get();
  }

  @Override
  public void inject(ConversationDetailActivity gatherToInject) {
    conversationDetailActivityMembersInjector.injectMembers(gatherToInject);
  }

  @Override
  public void inject(LoggedInMainActivity gatherToInject) {
    loggedInMainActivityMembersInjector.injectMembers(gatherToInject);
  }

  @Override
  public void inject(PostOnWallActivity postOnWallActivity) {
    postOnWallActivityMembersInjector.injectMembers(postOnWallActivity);
  }

  @Override
  public void inject(StartupActivity gatherToInject) {
    startupActivityMembersInjector.injectMembers(gatherToInject);
  }

  @Override
  public void inject(UpdateUserActivity gatherToInject) {
    updateUserActivityMembersInjector.injectMembers(gatherToInject);
  }

  @Override
  public void inject(VideoPlayerActivity videoPlayerActivity) {
    videoPlayerActivityMembersInjector.injectMembers(videoPlayerActivity);
  }

  @Override
  public void inject(ViewLiveStreamActivity gatherToInject) {
    viewLiveStreamActivityMembersInjector.injectMembers(gatherToInject);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DiscipleBaseActivity base) {
    discipleBaseActivityMembersInjector.injectMembers(base);
  }

  @Override
  public void inject(ItemListActivity activity) {
    // ItemListActivity gets only the BaseActivity fields (user, exception handler, subscription
    // manager), through the same injector that inject(BaseActivity) uses.
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(ConversationAdapter conversationAdapter) {
    conversationAdapterMembersInjector.injectMembers(conversationAdapter);
  }

  @Override
  public void inject(EventAdapter eventAdapter) {
    eventAdapterMembersInjector.injectMembers(eventAdapter);
  }

  @Override
  public void inject(FriendRequestAdapter friendsAdapter) {
    friendRequestAdapterMembersInjector.injectMembers(friendsAdapter);
  }

  @Override
  public void inject(MusicTrackAdapter musicTrackAdapter) {
    musicTrackAdapterMembersInjector.injectMembers(musicTrackAdapter);
  }

  @Override
  public void inject(ParticipantAdapter participantAdapter) {
    participantAdapterMembersInjector.injectMembers(participantAdapter);
  }

  @Override
  public void inject(WallPostsAdapter myAdapter) {
    wallPostsAdapterMembersInjector.injectMembers(myAdapter);
  }

  @Override
  public void inject(Permission permission) {
    permissionMembersInjector.injectMembers(permission);
  }

  @Override
  public void inject(ProfileViewHolder profileViewHolder) {
    profileViewHolderMembersInjector.injectMembers(profileViewHolder);
  }

  @Override
  public void inject(PostElementVideoHolder postElementVideoHolder) {
    postElementVideoHolderMembersInjector.injectMembers(postElementVideoHolder);
  }

  @Override
  public void inject(PostElementWebHolder postElementWebHolder) {
    postElementWebHolderMembersInjector.injectMembers(postElementWebHolder);
  }

  @Override
  public void inject(CommentAdapter commentAdapter) {
    commentAdapterMembersInjector.injectMembers(commentAdapter);
  }

  @Override
  public void inject(FmProfileViewHolder fmPagerFragment) {
    // Every field is set directly, with no members injector: the holder gets a new NavHelper and
    // UiSectionManager and services from factories not wrapped in DoubleCheck.
    fmPagerFragment.sendFriendRequestService = sendFriendRequestServiceProvider.get();
    fmPagerFragment.unfriendUserService = unfriendUserServiceProvider.get();
    fmPagerFragment.acceptFriendRequestService = acceptFriendRequestServiceProvider.get();
    fmPagerFragment.simpleUserService = simpleUserServiceProvider.get();
    fmPagerFragment.createConversationService = createConversationServiceProvider.get();
    fmPagerFragment.navHelper = navHelperProvider.get();
    fmPagerFragment.featureListHandler = socialNavigationProviderProvider.get();
    fmPagerFragment.uiSectionManager = uiSectionManagerProvider.get();
    // Unlike the other bindings, the follow and unfollow factories and their injectors are created
    // inside this method on every call rather than kept in fields, so the component holds no
    // reference to what it makes here.
    fmPagerFragment.followUserService = (uk.co.valroro.api.service.FollowUserService) FollowUserService_Factory.create(FollowUserService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider)).get();
    fmPagerFragment.unfollowUserService = (uk.co.valroro.api.service.UnfollowUserService) UnfollowUserService_Factory.create(UnfollowUserService_MembersInjector.create(baseServiceMembersInjector, discipleApiProvider)).get();
    fmPagerFragment.user = userProvider.get();
  }

  @Override
  public void inject(NavDrawerAdapter navDrawerAdapter) {
    navDrawerAdapterMembersInjector.injectMembers(navDrawerAdapter);
  }

  @Override
  public void inject(PostElementSubscribeHolder postElementImageHolder) {
    postElementSubscribeHolderMembersInjector.injectMembers(postElementImageHolder);
  }

  @Override
  public void inject(ArchiveSearchService service) {
    archiveSearchServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(ArticleAssetService service) {
    // ArticleAssetService instances from articleAssetServiceProvider start with no fields; this
    // gives one the BaseService fields and then the DiscipleApi, and it needs this call before any
    // of those fields are used.
    baseServiceMembersInjector.injectMembers(service);
    service.discipleApi = discipleApiProvider.get();
  }

  @Override
  public void inject(AvatarUploadService service) {
    avatarUploadServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(DiscipleAnalyticsService service) {
    // Only the API field is set: unlike the other services, DiscipleAnalyticsService gets no
    // BaseService fields from this method.
    service.discipleAnalyticsApi = discipleAnalyticsApiProvider.get();
  }

  @Override
  public void inject(EventsService service) {
    eventsServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(GetMailingListService service) {
    getMailingListServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(GoogleRegisterService service) {
    googleRegisterServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(GoogleSignInService service) {
    googleSignInServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(LegalDocumentsService service) {
    legalDocumentsServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(MusicAlbumsService service) {
    musicAlbumsServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(RegisterAnonymousUserService service) {
    registerAnonymousUserServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(StickersService stickersService) {
    stickersServiceMembersInjector.injectMembers(stickersService);
  }

  @Override
  public void inject(DiscipleApplication application) {
    discipleApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(Analytics analytics) {
    // A separate get() from the logger DiscipleApplication and ProfileViewHolder receive;
    // FacebookSdkProvider decides whether they share an instance.
    analytics.logger = appEventsLoggerProvider.get();
  }

  @Override
  public void inject(AtMentionFragment fragment) {
    atMentionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WallPostActions actions) {
    wallPostActionsMembersInjector.injectMembers(actions);
  }

  @Override
  public void inject(NotificationCountStore store) {
    notificationCountStoreMembersInjector.injectMembers(store);
  }

  @Override
  public void inject(GcmReceiverNew gcmReceiverNew) {
    gcmReceiverNewMembersInjector.injectMembers(gcmReceiverNew);
  }

  @Override
  public void inject(BandwidthDialogFragment bandwidthDialogFragment) {
    bandwidthDialogFragment.bitrateAverager = bitrateAveragerProvider.get();
  }

  @Override
  public void inject(FMBlockUserDialogFragment fMBlockUserDialogFragment) {
    fMBlockUserDialogFragmentMembersInjector.injectMembers(fMBlockUserDialogFragment);
  }

  @Override
  public void inject(ArchiveItemDialog archiveItemDialog) {
    // Nothing of its own to inject.
  }

  @Override
  public void inject(EmailConfirmationDialog emailConfirmationDialog) {
    emailConfirmationDialogMembersInjector.injectMembers(emailConfirmationDialog);
  }

  @Override
  public void inject(DialogHelper dialogHelper) {
    dialogHelperMembersInjector.injectMembers(dialogHelper);
  }

  @Override
  public void inject(SubscriptionDialog subscriptionDialog) {
    // Set directly with no injector; the subscription manager is a separate get() of the
    // SubscriptionFactory-backed provider.
    subscriptionDialog.configuration = configurationProvider.get();
    subscriptionDialog.tracking = trackingProvider.get();
    subscriptionDialog.subscriptionStatusManager = subscriptionStatusManagerProvider.get();
  }

  @Override
  public void inject(ConfirmationDialog confirmationDialog) {
    // Nothing of its own to inject.
  }

  @Override
  public void inject(PostSettingsDialogFragment postSettingsDialogFragment) {
    postSettingsDialogFragmentMembersInjector.injectMembers(postSettingsDialogFragment);
  }

  @Override
  public void inject(BaseArchiveItemsFragment f) {
    baseArchiveItemsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(EventViewFragment f) {
    eventViewFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ExoPlayerFragment f) {
    exoPlayerFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ExoPlayerVODFragment f) {
    exoPlayerVODFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(FmAddFriendFragment f) {
    fmAddFriendFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(FmChatFragment fmChatFragment) {
    fmChatFragmentMembersInjector.injectMembers(fmChatFragment);
  }

  @Override
  public void inject(FmFriendRequestsFragment f) {
    fmFriendRequestsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(FmFriendsFragment f) {
    fmFriendsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(FmMessagesFragment f) {
    fmMessagesFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(FmNewMessageFragment f) {
    fmNewMessageFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(LiveStreamChatFragment f) {
    liveStreamChatFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MagazineFragment f) {
    magazineFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MiscSettingsFragment f) {
    miscSettingsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MusicTracksFragment f) {
    musicTracksFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(NavigationDrawerFragment f) {
    navigationDrawerFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(WelcomeSubscribeFragment2 f) {
    welcomeSubscribeFragment2MembersInjector.injectMembers(f);
  }

  @Override
  public void inject(WelcomeSubscribeFragment fmPagerFragment) {
    welcomeSubscribeFragmentMembersInjector.injectMembers(fmPagerFragment);
  }

  @Override
  public void inject(AddCommentFragment fmPagerFragment) {
    addCommentFragmentMembersInjector.injectMembers(fmPagerFragment);
  }

  @Override
  public void inject(FriendProfileFragment fmPagerFragment) {
    friendProfileFragmentMembersInjector.injectMembers(fmPagerFragment);
  }

  @Override
  public void inject(FmPagerFragment fmPagerFragment) {
    fmPagerFragmentMembersInjector.injectMembers(fmPagerFragment);
  }

  @Override
  public void inject(ImmersiveWallFragment f) {
    immersiveWallFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ConfigFragment configFragment) {
    configFragmentMembersInjector.injectMembers(configFragment);
  }

  @Override
  public void inject(MusicAlbumsFragment musicAlbumsFragment) {
    musicAlbumsFragmentMembersInjector.injectMembers(musicAlbumsFragment);
  }

  @Override
  public void inject(NotificationsSettingsFragment notificationsSettingsFragment) {
    notificationsSettingsFragmentMembersInjector.injectMembers(notificationsSettingsFragment);
  }

  @Override
  public void inject(OnboardingWebFragment onboardingWebFragment) {
    onboardingWebFragmentMembersInjector.injectMembers(onboardingWebFragment);
  }

  @Override
  public void inject(PasswordResetFragment fragment) {
    passwordResetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PurchaseFragment fragment) {
    // Runs the BaseFragment lambda first (configuration service), then sets the same three fields
    // that SubscriptionDialog receives.
    baseFragmentMembersInjector.injectMembers(fragment);
    fragment.configuration = configurationProvider.get();
    fragment.tracking = trackingProvider.get();
    fragment.subscriptionStatusManager = subscriptionStatusManagerProvider.get();
  }

  @Override
  public void inject(ProfileFragment fragment) {
    profileFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RegisterUserFragment registerUserFragment) {
    registerUserFragmentMembersInjector.injectMembers(registerUserFragment);
  }

  @Override
  public void inject(PostDetailFragment fragment) {
    // Gets the BaseSectionFragment fields, then a PostService whose injector is given the uncached
    // PostDatabase provider.
    baseSectionFragmentMembersInjector.injectMembers(fragment);
    fragment.postService = postServiceProvider.get();
  }

  @Override
  public void inject(ProfileActivity2 profileActivity) {
    profileActivity2MembersInjector.injectMembers(profileActivity);
  }

  @Override
  public void inject(TermsPolicyFragment termsPolicyFragment) {
    termsPolicyFragmentMembersInjector.injectMembers(termsPolicyFragment);
  }

  @Override
  public void inject(UserSettingsFragment f) {
    userSettingsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(WallFragment wallFragment) {
    wallFragmentMembersInjector.injectMembers(wallFragment);
  }

  @Override
  public void inject(BaseWebFragment fragment) {
    baseWebFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WelcomeGetStartedImageFragment fragment) {
    welcomeGetStartedImageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WelcomeGetStartedVideoFragment fragment) {
    welcomeGetStartedVideoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ArchiveContentFragment f) {
    archiveContentFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ArchiveSearchFragment archiveSearchFragment) {
    archiveSearchFragmentMembersInjector.injectMembers(archiveSearchFragment);
  }

  @Override
  public void inject(BaseSectionFragment f) {
    baseSectionFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(EventListFragment f) {
    eventListFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(FacebookBaseFragment f) {
    baseSectionFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(AuthHelper authHelper) {
    // Nothing of its own to inject.
  }

  @Override
  public void inject(WelcomeGetStartedHelper helper) {
    // Fills the helper that welcomeGetStartedHelperProvider creates empty; the section manager is
    // new per call, the network checker too.
    helper.uiSectionManager = uiSectionManagerProvider.get();
    helper.configurationLoader = configurationConfigurationLoaderProvider.get();
    helper.tcManager = termsPolicyManagerProvider.get();
    helper.network = networkCheckerProvider.get();
  }

  @Override
  public void inject(GoogleSignInHelper googleSignInHelper) {
    // Both services come from ApiModule providers; their own fields are set only by
    // inject(GoogleSignInService) and inject(GoogleRegisterService).
    googleSignInHelper.googleSignInService = googleSignInServiceProvider.get();
    googleSignInHelper.googleRegisterService = googleRegisterServiceProvider.get();
  }

  @Override
  public void inject(PostReposter postReposter) {
    // repostServiceProvider is not cached, so each injected PostReposter asks
    // RepostService_Factory again; PostOnWallActivity's injector holds the same provider.
    postReposter.repostService = repostServiceProvider.get();
  }

  @Override
  public void inject(UiSectionArchive uiSectionArchive) {
    uiSectionArchiveMembersInjector.injectMembers(uiSectionArchive);
  }

  @Override
  public void inject(UiSectionArchiveAllContent uiSectionArchiveAllContent) {
    // Nothing of its own to inject.
  }

  @Override
  public void inject(UiSectionArchiveFolder uiSectionArchiveFolder) {
    uiSectionArchiveFolderMembersInjector.injectMembers(uiSectionArchiveFolder);
  }

  @Override
  public void inject(UiSectionEvent uiSectionEvent) {
    // Nothing of its own to inject.
  }

  @Override
  public void inject(UiSectionGetStarted uiSectionGetStarted) {
    uiSectionGetStartedMembersInjector.injectMembers(uiSectionGetStarted);
  }

  @Override
  public void inject(UiSectionLauncherFragment uiSectionLauncherFragment) {
    uiSectionLauncherFragmentMembersInjector.injectMembers(uiSectionLauncherFragment);
  }

  @Override
  public void inject(UiSectionMain uiSectionMain) {
    uiSectionMainMembersInjector.injectMembers(uiSectionMain);
  }

  @Override
  public void inject(UiSectionManager uiSectionManager) {
    // The component's only entry that runs uiSectionManagerMembersInjector.
    uiSectionManagerMembersInjector.injectMembers(uiSectionManager);
  }

  @Override
  public void inject(UiSectionMusicAlbum uiSectionMusicAlbum) {
    // Nothing of its own to inject.
  }

  @Override
  public void inject(UiSectionPn uiSectionPn) {
    uiSectionPnMembersInjector.injectMembers(uiSectionPn);
  }

  @Override
  public void inject(UiSectionPost uiSectionPost) {
    uiSectionPostMembersInjector.injectMembers(uiSectionPost);
  }

  @Override
  public void inject(UiSectionPurchasesPremium uiSectionPurchasesPremium) {
    uiSectionPurchasesPremiumMembersInjector.injectMembers(uiSectionPurchasesPremium);
  }

  @Override
  public void inject(PostPresenter presenter) {
    discipleApiPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CommentPresenter presenter) {
    createCommentPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(TrackPlayAccountingTaskService trackPlayAccountingTaskService) {
    trackPlayAccountingTaskServiceMembersInjector.injectMembers(trackPlayAccountingTaskService);
  }

  @Override
  public void inject(TrackPlayTask trackPlayTask) {
    trackPlayTaskMembersInjector.injectMembers(trackPlayTask);
  }

  @Override
  public void inject(MediaCallback mediaCallback) {
    // Nothing of its own to inject.
  }

  @Override
  public void inject(MediaPlayerService mediaPlayerService) {
    mediaPlayerServiceMembersInjector.injectMembers(mediaPlayerService);
  }

  @Override
  public void inject(AppSessionService appSessionService) {
    // In this component, the one place an AppSessionService receives its DiscipleApi and
    // PermissionHelper.
    appSessionServiceMembersInjector.injectMembers(appSessionService);
  }

  @Override
  public void inject(SubscriptionManager subscriptionManager) {
    subscriptionManagerMembersInjector.injectMembers(subscriptionManager);
  }

  @Override
  public void inject(SubscriptionStatusManager welcomeActivity) {
    // In this component, the one place a SubscriptionStatusManager receives its JSON
    // configuration.
    subscriptionStatusManagerMembersInjector.injectMembers(welcomeActivity);
  }

  @Override
  public void inject(NetworkChecker networkChecker) {
    // Nothing of its own to inject.
  }

  @Override
  public void inject(ArticleCommentsFragment articleCommentsFragment) {
    baseFragmentMembersInjector.injectMembers(articleCommentsFragment);
    // The PostHelper is new and carries the cached delete-post and report-post services; the
    // delete-comment and report-comment services set next are not cached.
    articleCommentsFragment.postHelper = postHelperProvider.get();
    articleCommentsFragment.deleteCommentService = deleteCommentServiceProvider.get();
    articleCommentsFragment.reportCommentService = reportCommentServiceProvider.get();
    articleCommentsFragment.network = networkCheckerProvider.get();
  }

  @Override
  public void inject(ArticleCommentsFragmentPresenter articleCommentsPresenter) {
    articleCommentsPresenter.articleCommentsService = listCommentsServiceProvider.get();
    // The presenter gets userProvider itself, not a User, so every get() it makes goes to
    // UserFactory at that time.
    articleCommentsPresenter.userProvider = userProvider;
    articleCommentsPresenter.deleteCommentService = deleteCommentServiceProvider.get();
  }

  @Override
  public void inject(ArticleFragment articleFragment) {
    articleFragmentMembersInjector.injectMembers(articleFragment);
  }

  @Override
  public void inject(HashtagFollowingFragment hashtagFollowingFragment) {
    hashtagFollowingFragmentMembersInjector.injectMembers(hashtagFollowingFragment);
  }

  @Override
  public void inject(HashtagSuggestionsFragmentPresenter hashtagSuggestionsFragmentPresenter) {
    hashtagSuggestionsFragmentPresenterMembersInjector.injectMembers(hashtagSuggestionsFragmentPresenter);
  }

  @Override
  public void inject(CommentFragment commentFragment) {
    commentFragmentMembersInjector.injectMembers(commentFragment);
  }

  public static final class Builder {
    private AppModule appModule;
    private ApiModule apiModule;
    private PubnubFactory pubnubFactory;

    private Builder() {
    }

    /**
     * appModule is checked first: without it IllegalStateException is thrown and nothing is built.
     * apiModule and pubnubFactory become new instances only when their setters were never called,
     * since the setters reject null.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("AppModule must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (pubnubFactory == null) {
        this.pubnubFactory = new PubnubFactory();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException for null, so passing null never falls back to a
      // default; leave the setter uncalled to get the default for the two optional modules.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder pubnubFactory(PubnubFactory pubnubFactory) {
      this.pubnubFactory = Preconditions.checkNotNull(pubnubFactory);
      return this;
    }
  }
}
