/*
 * Injects seventeen dependencies into LoggedInMainActivity, including posts and startup services,
 * configuration, analytics trackers, connectivity and push components, and terms handling. The
 * superInjector is the DiscipleBaseActivity injector, which itself first runs the
 * AppCompatActivity injector. One call here therefore sets members in three layers, base first.
 * Fifteen get() calls happen in the parent layer and seventeen here, thirty-two in all beyond the
 * AppCompatActivity layer. Providers map to fields only through the assignment lines, and many
 * field names differ from their provider names.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.google.android.gms.analytics.Tracker;
import uk.co.valroro.api.service.ConfigurationServiceUncached;
import uk.co.valroro.api.service.PostsService;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.api.service.UpdateUserAccountService;
import uk.co.valroro.application.PushRegistrar;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.TermsPolicyManager;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.network.ConnectivityMonitor;
import uk.co.valroro.notifications.ErrorHandler;
import uk.co.valroro.network.LiveStatusService;
import uk.co.valroro.navdrawer.SocialNavigationProvider;

public final class LoggedInMainActivityMembersInjector implements MembersInjector<LoggedInMainActivity> {
    /**
     * Typed to DiscipleBaseActivity, so the parent layer is the fifteen-field injector rather than
     * BaseActivity's.
     */
    private final MembersInjector<DiscipleBaseActivity> superInjector;
    private final Provider<PostsService> postsServiceProvider;
    /**
     * Supplies SocialNavigationProvider, which is stored in mediaCache.
     */
    private final Provider<SocialNavigationProvider> cacheProvider;
    private final Provider<LiveStatusService> notificationManagerProvider;
    private final Provider<Configuration> configurationProvider;
    private final Provider<NavHelper> activityHelperProvider;
    /**
     * Supplies ErrorHandler, which is stored in notificationCountStore.
     */
    private final Provider<ErrorHandler> imageLoaderProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<Tracking> appPreferencesProvider;
    /**
     * Supplies PushRegistrar, which is stored in socialLoginManager.
     */
    private final Provider<PushRegistrar> appCacheProvider;
    private final Provider<User> userProvider;
    private final Provider<UpdateUserAccountService> updateUserAccountServiceProvider;
    /**
     * Supplies TaplyticsTracker, which is stored in userStore.
     */
    private final Provider<TaplyticsTracker> lifecycleTrackerProvider;
    private final Provider<StartupService> startupServiceProvider;
    /**
     * Supplies the Google Analytics Tracker, kept apart from the Tracking and TaplyticsTracker
     * providers.
     */
    private final Provider<Tracker> trackerProvider;
    private final Provider<UiSectionManager> uiSectionManagerProvider;
    private final Provider<TermsPolicyManager> termsPolicyManagerProvider;
    private final Provider<ConfigurationServiceUncached> configurationServiceUncachedProvider;

    public LoggedInMainActivityMembersInjector(MembersInjector<DiscipleBaseActivity> superInjector, Provider<PostsService> postsServiceProvider, Provider<SocialNavigationProvider> cacheProvider, Provider<LiveStatusService> notificationManagerProvider, Provider<Configuration> configurationProvider, Provider<NavHelper> activityHelperProvider, Provider<ErrorHandler> imageLoaderProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Tracking> appPreferencesProvider, Provider<PushRegistrar> appCacheProvider, Provider<User> userProvider, Provider<UpdateUserAccountService> updateUserAccountServiceProvider, Provider<TaplyticsTracker> lifecycleTrackerProvider, Provider<StartupService> startupServiceProvider, Provider<Tracker> trackerProvider, Provider<UiSectionManager> uiSectionManagerProvider, Provider<TermsPolicyManager> termsPolicyManagerProvider, Provider<ConfigurationServiceUncached> configurationServiceUncachedProvider) {
        // Each check is skipped unless assertions are enabled. With them off, a null provider
        // fails only when injectMembers calls it.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert postsServiceProvider != null;
        this.postsServiceProvider = postsServiceProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert notificationManagerProvider != null;
        this.notificationManagerProvider = notificationManagerProvider;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert activityHelperProvider != null;
        this.activityHelperProvider = activityHelperProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert connectivityMonitorProvider != null;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert appCacheProvider != null;
        this.appCacheProvider = appCacheProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert updateUserAccountServiceProvider != null;
        this.updateUserAccountServiceProvider = updateUserAccountServiceProvider;
        assert lifecycleTrackerProvider != null;
        this.lifecycleTrackerProvider = lifecycleTrackerProvider;
        assert startupServiceProvider != null;
        this.startupServiceProvider = startupServiceProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert uiSectionManagerProvider != null;
        this.uiSectionManagerProvider = uiSectionManagerProvider;
        assert termsPolicyManagerProvider != null;
        this.termsPolicyManagerProvider = termsPolicyManagerProvider;
        assert configurationServiceUncachedProvider != null;
        this.configurationServiceUncachedProvider = configurationServiceUncachedProvider;
    }

    @Override
    public void injectMembers(LoggedInMainActivity instance) {
        // Thrown before the parent layers run, so none of the thirty-two provider calls happen for
        // a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // user, configuration, navigator, sessionStore and uiSectionManager are also assigned by the
        // DiscipleBaseActivity injector. Where a name resolves to the same inherited field, the
        // value set below replaces the earlier one, and both providers are asked once per
        // injection.
        superInjector.injectMembers(instance);
        // From here on, each provider is called once in the order shown. A provider that throws
        // leaves the fields below it unset, while the parent layers are already filled.
        instance.postsService = postsServiceProvider.get();
        instance.mediaCache = cacheProvider.get();
        instance.liveStatusService = notificationManagerProvider.get();
        instance.configuration = configurationProvider.get();
        instance.navigator = activityHelperProvider.get();
        instance.notificationCountStore = imageLoaderProvider.get();
        // pushNotificationStore receives the ConnectivityMonitor instance.
        instance.pushNotificationStore = connectivityMonitorProvider.get();
        instance.sessionStore = appPreferencesProvider.get();
        instance.socialLoginManager = appCacheProvider.get();
        instance.user = userProvider.get();
        instance.updateUserAccountService = updateUserAccountServiceProvider.get();
        // userStore receives the TaplyticsTracker instance.
        instance.userStore = lifecycleTrackerProvider.get();
        instance.startupService = startupServiceProvider.get();
        // This is the only field typed by an external analytics library. The others come from the
        // app's own packages.
        instance.analyticsTracker = trackerProvider.get();
        instance.uiSectionManager = uiSectionManagerProvider.get();
        instance.termsPolicyManager = termsPolicyManagerProvider.get();
        // The last assignment, so configurationService is set after every other field of this
        // class.
        instance.configurationService = configurationServiceUncachedProvider.get();
    }

    public static MembersInjector<LoggedInMainActivity> create(MembersInjector<DiscipleBaseActivity> superInjector, Provider<PostsService> postsServiceProvider, Provider<SocialNavigationProvider> cacheProvider, Provider<LiveStatusService> notificationManagerProvider, Provider<Configuration> configurationProvider, Provider<NavHelper> activityHelperProvider, Provider<ErrorHandler> imageLoaderProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Tracking> appPreferencesProvider, Provider<PushRegistrar> appCacheProvider, Provider<User> userProvider, Provider<UpdateUserAccountService> updateUserAccountServiceProvider, Provider<TaplyticsTracker> lifecycleTrackerProvider, Provider<StartupService> startupServiceProvider, Provider<Tracker> trackerProvider, Provider<UiSectionManager> uiSectionManagerProvider, Provider<TermsPolicyManager> termsPolicyManagerProvider, Provider<ConfigurationServiceUncached> configurationServiceUncachedProvider) {
        // Keeps constructor order. The seventeen Provider type arguments are all distinct,
        // including Tracker, Tracking and TaplyticsTracker, so a misplaced argument is a compile
        // error.
        return new LoggedInMainActivityMembersInjector(superInjector, postsServiceProvider, cacheProvider, notificationManagerProvider, configurationProvider, activityHelperProvider, imageLoaderProvider, connectivityMonitorProvider, appPreferencesProvider, appCacheProvider, userProvider, updateUserAccountServiceProvider, lifecycleTrackerProvider, startupServiceProvider, trackerProvider, uiSectionManagerProvider, termsPolicyManagerProvider, configurationServiceUncachedProvider);
    }
}
