/*
 * Creates and holds the app-wide objects handed out by the provider classes, most of them new on
 * each call, and starts third-party services when it is constructed. The constructor sets up
 * Crashlytics through Fabric and builds one Tracking object whose handler sends events to the log
 * and to AppsFlyer. It then starts AppsFlyer and tags crash reports. Most provide methods wrap the
 * DiscipleApplication passed in, which serves as the Application, the Context and the source of
 * Resources.
 */
package uk.co.valroro.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

import uk.co.valroro.analytics.AnalyticsWrapper;
import uk.co.valroro.application.analytics.AnalyticsHandler;
import uk.co.valroro.application.analytics.ScreenTracker;
import uk.co.valroro.feature.Features;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.deeplink.pn.PnManager;
import uk.co.valroro.helpers.AccountHelper;
import uk.co.valroro.helpers.AuthHelper;
import uk.co.valroro.helpers.GoogleSignInHelper;
import uk.co.valroro.helpers.ImageViewBlur;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.helpers.navmenu.JsonConfiguration;
import uk.co.valroro.helpers.navmenu.JsonConfigurationParser;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.ImageDisplayer;
import uk.co.valroro.image.ImageDisplayerImpl;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AuthenticationToken;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.network.ApiClient;
import uk.co.valroro.network.ConnectivityMonitor;
import uk.co.valroro.network.impl.ApiClientImpl;
import uk.co.valroro.queue.TrackPlayQueue;
import uk.co.valroro.service.AppSessionService;
import uk.co.valroro.ui.article.ArticleDisplay;

public final class AppModule {
    /**
     * Used by nearly every provide method; its analyticsTracker field is also what builds Google
     * Analytics trackers.
     */
    private final DiscipleApplication application;
    /**
     * The single Tracking instance made in the constructor and returned by provideTracking, so
     * every consumer sees the same handler.
     */
    private final Tracking tracking;

    public AppModule(DiscipleApplication application) {
        Logger2.trace();
        this.application = application;
        // Fabric is started before setCrashlyticsStrings runs, so the Crashlytics calls there have
        // an initialized kit.
        Fabric.with(application, new Crashlytics());
        this.tracking = new Tracking();
        // The handler is built directly rather than injected, because the module is still being
        // constructed; its trackEvent reaches AppsFlyer through AppsFlyerLib's shared instance,
        // which initAppsFlyer sets up next.
        this.tracking.handler = provideAnalyticsHandler();
        initAppsFlyer(application);
        setCrashlyticsStrings();
        Logger2.trace();
    }

    // Registers AppsFlyer with the dev key from resources and starts tracking.
    private void initAppsFlyer(DiscipleApplication application) {
        // Every callback only records a trace entry; conversion and attribution data are not used
        // any further.
        com.appsflyer.AppsFlyerConversionListener conversionDataListener = new com.appsflyer.AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                Logger2.trace();
            }

            @Override
            public void onConversionDataFail(String message) {
                Logger2.trace();
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> data) {
                Logger2.trace();
            }

            @Override
            public void onAttributionFailure(String message) {
                Logger2.trace();
            }
        };
        // The dev key comes from string resources, so a missing resource makes getString throw
        // Resources.NotFoundException.
        String AF_DEV_KEY = application.getResources().getString(R.string.appsflyer_key);
        // init must come before start: init gives AppsFlyer the key and the listener, and start
        // begins tracking for this application.
        com.appsflyer.AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, application);
        com.appsflyer.AppsFlyerLib.getInstance().start(application);
    }

    // Tags crash reports with build information.
    private void setCrashlyticsStrings() {
        Crashlytics.setString("BuildTime", "---");
        Crashlytics.setString("GitBranch", "release_2.39");
        Crashlytics.setString("GitSha", "aa52beb62");
    }

    Application provideApplication() {
        return this.application;
    }

    Context provideContext() {
        return this.application;
    }

    Resources provideResources() {
        return this.application.getResources();
    }

    /**
     * Loads the stored token again on each call; the result may be null, and
     * AuthenticationTokenProvider passes that null through.
     */
    AuthenticationToken provideAuthenticationToken() {
        return AuthenticationToken.load(this.application);
    }

    PnManager providePnManager() {
        return new PnManager();
    }

    Tracking provideTracking() {
        return this.tracking;
    }

    SocialNavigationProvider provideSocialNavigationProvider() {
        return new SocialNavigationProvider(this.application);
    }

    TrackPlayQueue provideTrackPlayQueue(com.google.gson.Gson gson) {
        return TrackPlayQueue.create(this.application, gson);
    }

    AnalyticsWrapper provideAnalyticsWrapper(TrackPlayQueue queue, Application application) {
        return new AnalyticsWrapper(queue);
    }

    AnalyticsHandler provideAnalyticsHandler() {
        // In this anonymous handler, trackEvent logs the event name and map and sends them to
        // AppsFlyer, while trackValue only writes to the log.
        return new AnalyticsHandler() {
            @Override
            public void trackEvent(String event, Map<String, Object> events) {
                Logger2.log(event, events);
                com.appsflyer.AppsFlyerLib.getInstance().logEvent(AppModule.this.application, event, events);
            }

            @Override
            public void trackValue(String event, int count) {
                Logger2.log(event, count);
            }
        };
    }

    AccountHelper provideAccountHelper() {
        return new AccountHelper();
    }

    ApiClient provideApiClient() {
        return new ApiClientImpl(this.application);
    }

    ConnectivityMonitor provideConnectivityMonitor() {
        return new ConnectivityMonitor();
    }

    ImageDisplayer provideImageDisplayer() {
        return new ImageDisplayerImpl();
    }

    TaplyticsTracker provideTaplyticsTracker() {
        return new TaplyticsTracker();
    }

    GoogleSignInHelper provideGoogleSignInHelper() {
        return new GoogleSignInHelper();
    }

    AppSessionService provideAppSessionService() {
        return new AppSessionService();
    }

    PermissionHelper providePermissionHelper() {
        return new PermissionHelper();
    }

    AuthHelper provideAuthHelper() {
        return new AuthHelper();
    }

    Tracker provideTracker() {
        // getIdentifier looks up the xml resource named global_tracker by name at runtime, within
        // this app's package; Android returns 0 when no such resource exists.
        int identifier = this.application.getResources().getIdentifier("global_tracker", "xml", this.application.getPackageName());
        return this.application.analyticsTracker.newTracker(identifier);
    }

    ScreenTracker provideScreenTracker(final Tracker tracker) {
        // The tracker is captured once, so every trackScreen call on this wrapper reports through
        // the same Tracker. The screen name is the enum constant's name, so a constant declared
        // HOME would be sent as the string HOME, followed by a screen-view hit.
        return new ScreenTracker() {
            @Override
            public void trackScreen(Features feature) {
                tracker.setScreenName(feature.name());
                tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
            }
        };
    }

    ImageViewBlur provideImageViewBlur() {
        return new ImageViewBlur();
    }

    UiSectionManager provideUiSectionManager(JsonConfigurationParser parser) {
        return new UiSectionManager(parser, this.application);
    }

    JsonConfiguration provideJsonConfiguration(JsonConfigurationParser parser) {
        // Each call asks the parser for data again; this module caches no configuration.
        return parser.getData(this.application);
    }

    ArticleDisplay provideArticleDisplay() {
        return new ArticleDisplay(this.application.getResources());
    }
}
