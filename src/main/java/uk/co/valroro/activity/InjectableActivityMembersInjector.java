/*
 * Injects fifteen dependencies into DiscipleBaseActivity: helpers, hashtag and avatar services,
 * configuration, user, and section and toggle state. The superInjector is an AppCompatActivity
 * injector, so this chain does not pass through BaseActivity's injector. injectMembers rejects
 * null, runs the parent injector and then calls each provider once. The field written for each
 * provider is fixed only by the assignment lines. Several field names do not match their
 * provider's name, for example authHelperProvider fills shareHelper and sessionServiceProvider
 * fills mediaPlaybackHelper. A new dependency therefore needs a field, a constructor parameter, an
 * assignment and a create parameter, all kept in the same order.
 */
package uk.co.valroro.activity;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.AvatarUploadService;
import uk.co.valroro.api.service.HashtagFollowService;
import uk.co.valroro.api.service.HashtagFollowingService;
import uk.co.valroro.api.service.HashtagUnfollowService;
import uk.co.valroro.application.ToggleState;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.AuthHelper;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.service.AppSessionService;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.ui.common.ActivityResultRouter;

public final class InjectableActivityMembersInjector implements MembersInjector<DiscipleBaseActivity> {
    /**
     * Handles members declared on AppCompatActivity and above, before any field of
     * DiscipleBaseActivity is set.
     */
    private final MembersInjector<AppCompatActivity> superInjector;
    /**
     * Fifteen providers follow. Each one feeds exactly one field in injectMembers.
     */
    private final Provider<AuthHelper> authHelperProvider;
    private final Provider<AvatarUploadService> avatarUploadServiceProvider;
    private final Provider<AppSessionService> sessionServiceProvider;
    private final Provider<PermissionHelper> permissionHelperProvider;
    private final Provider<Configuration> configurationProvider;
    private final Provider<NavHelper> activityHelperProvider;
    /**
     * Provides a Tracking instance, which is stored in the appComponent field.
     */
    private final Provider<Tracking> appPreferencesProvider;
    /**
     * Provides an ActivityResultRouter, which is stored in dialogHelper.
     */
    private final Provider<ActivityResultRouter> uiCommonHelperProvider;
    private final Provider<HashtagFollowingService> hashtagFollowingServiceProvider;
    private final Provider<HashtagFollowService> hashtagFollowServiceProvider;
    private final Provider<HashtagUnfollowService> hashtagUnfollowServiceProvider;
    private final Provider<SubscriptionStatusManager> subscriptionManagerProvider;
    private final Provider<User> userProvider;
    private final Provider<UiSectionManager> uiSectionManagerProvider;
    /**
     * Provides ToggleState, which is stored in applicationState.
     */
    private final Provider<ToggleState> appSettingsProvider;

    public InjectableActivityMembersInjector(MembersInjector<AppCompatActivity> superInjector, Provider<AuthHelper> authHelperProvider, Provider<AvatarUploadService> avatarUploadServiceProvider, Provider<AppSessionService> sessionServiceProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<Configuration> configurationProvider, Provider<NavHelper> activityHelperProvider, Provider<Tracking> appPreferencesProvider, Provider<ActivityResultRouter> uiCommonHelperProvider, Provider<HashtagFollowingService> hashtagFollowingServiceProvider, Provider<HashtagFollowService> hashtagFollowServiceProvider, Provider<HashtagUnfollowService> hashtagUnfollowServiceProvider, Provider<SubscriptionStatusManager> subscriptionManagerProvider, Provider<User> userProvider, Provider<UiSectionManager> uiSectionManagerProvider, Provider<ToggleState> appSettingsProvider) {
        // Each null check runs only under -ea. In a build without assertions, a null provider is
        // kept and fails at its get() during injection.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert authHelperProvider != null;
        this.authHelperProvider = authHelperProvider;
        assert avatarUploadServiceProvider != null;
        this.avatarUploadServiceProvider = avatarUploadServiceProvider;
        assert sessionServiceProvider != null;
        this.sessionServiceProvider = sessionServiceProvider;
        assert permissionHelperProvider != null;
        this.permissionHelperProvider = permissionHelperProvider;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert activityHelperProvider != null;
        this.activityHelperProvider = activityHelperProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert uiCommonHelperProvider != null;
        this.uiCommonHelperProvider = uiCommonHelperProvider;
        assert hashtagFollowingServiceProvider != null;
        this.hashtagFollowingServiceProvider = hashtagFollowingServiceProvider;
        assert hashtagFollowServiceProvider != null;
        this.hashtagFollowServiceProvider = hashtagFollowServiceProvider;
        assert hashtagUnfollowServiceProvider != null;
        this.hashtagUnfollowServiceProvider = hashtagUnfollowServiceProvider;
        assert subscriptionManagerProvider != null;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert uiSectionManagerProvider != null;
        this.uiSectionManagerProvider = uiSectionManagerProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public void injectMembers(DiscipleBaseActivity instance) {
        // Rejects null explicitly, so the failure names the cause and no provider is called for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs first so inherited members are in place before the fields below are set.
        superInjector.injectMembers(instance);
        // Providers are called in this exact order, one get() each. One injection therefore makes
        // fifteen get() calls here, on top of whatever the parent injector makes.
        instance.shareHelper = authHelperProvider.get();
        instance.avatarUploadService = avatarUploadServiceProvider.get();
        instance.mediaPlaybackHelper = sessionServiceProvider.get();
        instance.permissionHelper = permissionHelperProvider.get();
        instance.configuration = configurationProvider.get();
        instance.navigationHelper = activityHelperProvider.get();
        instance.appComponent = appPreferencesProvider.get();
        instance.dialogHelper = uiCommonHelperProvider.get();
        instance.hashtagFollowingService = hashtagFollowingServiceProvider.get();
        instance.hashtagFollowService = hashtagFollowServiceProvider.get();
        instance.hashtagUnfollowService = hashtagUnfollowServiceProvider.get();
        // The same SubscriptionStatusManager type is also injected into BaseActivity, through its
        // own provider in that chain.
        instance.subscriptionManager = subscriptionManagerProvider.get();
        // DiscipleBaseActivity keeps its own user field. Subclasses such as LoggedInMainActivity
        // assign user again in their own injector.
        instance.user = userProvider.get();
        instance.uiSectionManager = uiSectionManagerProvider.get();
        instance.applicationState = appSettingsProvider.get();
    }

    public static MembersInjector<DiscipleBaseActivity> create(MembersInjector<AppCompatActivity> superInjector, Provider<AuthHelper> authHelperProvider, Provider<AvatarUploadService> avatarUploadServiceProvider, Provider<AppSessionService> sessionServiceProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<Configuration> configurationProvider, Provider<NavHelper> activityHelperProvider, Provider<Tracking> appPreferencesProvider, Provider<ActivityResultRouter> uiCommonHelperProvider, Provider<HashtagFollowingService> hashtagFollowingServiceProvider, Provider<HashtagFollowService> hashtagFollowServiceProvider, Provider<HashtagUnfollowService> hashtagUnfollowServiceProvider, Provider<SubscriptionStatusManager> subscriptionManagerProvider, Provider<User> userProvider, Provider<UiSectionManager> uiSectionManagerProvider, Provider<ToggleState> appSettingsProvider) {
        // Arguments pass through in constructor order. All fifteen Provider type arguments are
        // distinct, so swapping any two fails to compile.
        return new InjectableActivityMembersInjector(superInjector, authHelperProvider, avatarUploadServiceProvider, sessionServiceProvider, permissionHelperProvider, configurationProvider, activityHelperProvider, appPreferencesProvider, uiCommonHelperProvider, hashtagFollowingServiceProvider, hashtagFollowServiceProvider, hashtagUnfollowServiceProvider, subscriptionManagerProvider, userProvider, uiSectionManagerProvider, appSettingsProvider);
    }
}
