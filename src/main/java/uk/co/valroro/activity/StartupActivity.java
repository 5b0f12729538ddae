/*
 * Runs the launch sequence behind the splash screen. onCreate starts logging, turns any incoming
 * link into a pending notification and loads the stored user, token and configuration. onResume
 * then chooses a path. With no stored session it goes straight to configuration. Otherwise it may
 * first refresh the user from the server and, without an active subscription, sync purchases once
 * billing connects. Each path ends in loadConfiguration, which ends in navigateNext. navigateNext
 * opens onboarding, a notification's section or the main screen, then finishes this activity.
 */
package uk.co.valroro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.taplytics.sdk.Taplytics;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.functions.Action1;

import uk.co.valroro.api.response.StartupResponse;
import uk.co.valroro.api.service.ConfigurationService;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.SessionExpiry;
import uk.co.valroro.deeplink.pn.BasePn;
import uk.co.valroro.deeplink.pn.GcmReceiverNew;
import uk.co.valroro.deeplink.pn.PnManager;
import uk.co.valroro.deeplink.pn.PostPn;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.TermsPolicyManager;
import uk.co.valroro.helpers.navmenu.UiSectionMain;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionPn;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AuthenticationToken;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.model.UserState;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.ui.AppDialog;

@SuppressLint("MissingPermission")
public class StartupActivity extends BaseActivity {

    /**
     * Set only from the server refresh; nothing in this class reads it afterwards.
     */
    StartupResponse startupResponse;
    private WebView onboardingWebView;
    private User currentUser;
    private AuthenticationToken authToken;

    private Handler handler;

    @Inject
    StartupService startupService;
    @Inject
    ConfigurationService configurationService;
    @Inject
    NavHelper navigationHelper;
    @Inject
    UiSectionManager sectionManager;
    @Inject
    PnManager pnParser;
    @Inject
    TermsPolicyManager termsPolicyManager;
    @Inject
    SubscriptionStatusManager subscriptionStatusManager;
    @Inject
    SessionExpiry launchState;


    /**
     * Delay in ms before leaving for the welcome screen when nobody is logged in.
     */
    private static long splashDelayMs = 2000;
    /**
     * Static and set in onCreate; this class never resets it.
     */
    public static boolean appStarted = false;
    /**
     * Starts as the stored copy; when non-null, loadConfiguration navigates without a network
     * request.
     */
    Configuration configuration = null;

    /**
     * A Handler created with no looper binds to the constructing thread, the main thread, so the
     * delayed welcome launch runs on the UI thread.
     */
    public StartupActivity() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        Logger2.start();

        // Off-screen WebView used only to preload the onboarding page during the splash delay.
        onboardingWebView = new WebView(this);
        handleDeepLink(getIntent());
        // A link that started the app is turned into the notification that navigateNext opens.
        handleDataIntent(getIntent());

        setContentView(R.layout.activity_splash);
        currentUser = User.load(this);
        authToken = AuthenticationToken.load(this);

        // Injection has to finish here, because onResume uses the injected services straight away.
        DiscipleApplication.from(this);
        DiscipleApplication.getComponent().inject(this);

        appStarted = true;

        configuration = Configuration.load(this);
    }

    private void handleDeepLink(Intent intent) {
        String deepLink = intent.getDataString();
        if (deepLink == null) return;
        Taplytics.deviceLink(deepLink);
    }

    @Override
    protected void onResume() { 
        super.onResume();


        // With no stored user or no token, refresh and billing are skipped and configuration loads
        // with a null user, which leads to the delayed welcome screen.
        if (currentUser == null || authToken == null) {
            loadConfiguration((User) null);
            return;
        }

        launchState.readExpiry(getIntent());

        // Refresh the user from the server unless the stored session is still valid
        if(!launchState.isStillValid()) {
            // The result and error handlers are subscribed before update() so no response can be
            // missed.
            subscribeToService(startupService, startupListener);
            subscribe(startupService.errorObservable(), configurationErrorListener);
            startupService.update();
        } else {
            continueStartup();
        }
    }

    /**
     * A failed refresh does not stop startup; it carries on with the stored user.
     */
    private Action1<RetrofitError> configurationErrorListener = new Action1() {
        @Override
        public void call(Object error) {
            handleError((RetrofitError) error);
        }

        public void handleError(RetrofitError error) {
            loadConfiguration(currentUser);
        }
    };

    /**
     * The server's user replaces the stored one for everything that follows.
     */
    private Action1<StartupResponse> startupListener = new Action1() {
        @Override
        public void call(Object startupResponse) {
            handleStartupResponse((StartupResponse) startupResponse);
        }

        public void handleStartupResponse(StartupResponse serverStartupResponse) {
            User user = serverStartupResponse.getUser();
            currentUser = user;
            startupResponse = serverStartupResponse;
            continueStartup();

        }
    };

    /**
     * Paying users go straight to configuration. Others wait for billing to connect so purchases
     * can be synced first.
     */
    public void continueStartup() {
        if (subscriptionStatusManager.hasActiveSubscription()) {
            loadConfiguration(currentUser);
        } else {
            subscriptionHelper.setBillingListener(subscriptionListener);
        }
    }

    final SubscriptionManager.BillingListener subscriptionListener = new SubscriptionManager.BillingListener() {
        // Guards against onBillingConnected firing more than once, so purchases are synced once
        // per activity instance.
        private boolean syncRequested = false;
        @Override
        public void onBillingConnected() {
            if (!syncRequested) {
                subscriptionHelper.syncPurchases(currentUser, new Action1() {
                    @Override
                    public void call(Object result) {
                        onSyncComplete((Boolean) result);
                    }

                    // The sync result is not checked; configuration loads either way.
                    public void onSyncComplete(Boolean result) {
                        loadConfiguration(currentUser);
                    }
                });
                syncRequested = true;
            }
        }
    };

    /**
     * Subscribes both handlers first, then fetches only when nothing is cached. For example, if a
     * stored configuration exists, no request is made and navigateNext runs at once with it.
     */
    private void loadConfiguration(final User user) {
        subscribeToService(configurationService, new Action1() {
            @Override
            public void call(Object configuration) {
                handleConfiguration((Configuration) configuration);
            }

            public void handleConfiguration(Configuration config) {
                StartupActivity.this.configuration = config;
                // Saved so the next launch can find it in onCreate and skip the download.
                if (StartupActivity.this.configuration != null) StartupActivity.this.configuration.save(StartupActivity.this);
                navigateNext(user, config);
            }
        });

        subscribe(configurationService.errorObservable(), new Action1<RetrofitError>() {
            @Override
            public void call(RetrofitError error) {
                handleError(error);
            }

            public void handleError(RetrofitError error) {
                Logger2.countFromCaller("Cannot download configuration from server. We assume theres no internet connection. Close the app");
                new AppDialog(StartupActivity.this).showMessage(getString(R.string.no_internet_connection));
                // After a download error, startup still moves on, with a null configuration.
                navigateNext(user, null);
            }
        });
        if ( configuration == null) {
            configurationService.update();
        } else {
            navigateNext(user, configuration);
        }
    }

    /**
     * Example: a logged-in user whose state calls for onboarding and who has no subscription goes
     * to the welcome screen with onboarding true. The same user with a subscription goes to the
     * notification's section if one is pending, otherwise to the main screen.
     */
    private void navigateNext(final User user, final Configuration configuration) {
        BasePn pn = getPendingPn();
        if (pn != null) {
            // Writing the notification back onto the intent means later reads find it in the
            // extras without parsing again.
            getIntent().putExtra(GcmReceiverNew.Companion.getPnExtraKey(), pn);
        }

        if (user != null) {
            UserState state = new UserState(configuration, user);
            if (state.shouldShowOnboarding() && !subscriptionStatusManager.hasActiveSubscription()) {
                WelcomeActivity.startWithOnboarding(this, true);
                finish();
            } else {
                (pn != null ? new UiSectionPn(pn) : new UiSectionMain(true)).launch(this);
                finish();
            }
        } else {
            // Preload the onboarding page while the splash screen is shown
            if (this.configuration != null && this.configuration.getLegal() != null && this.configuration.getLegal().getOnboarding() != null) {
                onboardingWebView.loadUrl(this.configuration.getLegal().getOnboarding().getUrl());
            }
            // Whether or not the page was preloaded, the welcome screen opens splashDelayMs later
            // and this activity finishes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WelcomeActivity.startWithOnboarding(StartupActivity.this, false);
                    finish();
                }
            }, splashDelayMs);
        }
    }

    /**
     * The extra set by handleDataIntent or a push receiver wins; otherwise the intent is parsed
     * directly.
     */
    private BasePn getPendingPn() {
        Intent intent = getIntent();
        BasePn pn  = intent.getParcelableExtra(GcmReceiverNew.Companion.getPnExtraKey());
        if (pn == null) {
            pn = pnParser.parseIntent(intent);
        }
        return pn;
    }

    // Turns the first two path segments of a link into a post notification
    private void handleDataIntent(Intent intent) {
        if (intent == null) return;
        if (intent.getData() == null) return;
        BasePn basePn = null;
        // Example: path /riders/news gives segments riders and news, so the slug is
        // "/riders/news". With fewer than two segments basePn stays null, and that null is still
        // stored under the key, so getPendingPn falls back to parsing.
        if (intent.getData().getPathSegments() != null && intent.getData().getPathSegments().size() > 1) {
            String communitySlug = "/" + intent.getData().getPathSegments().get(0) + "/" + intent.getData().getPathSegments().get(1);
            basePn = new PostPn("/", communitySlug, 0L);
        }
        intent.putExtra(GcmReceiverNew.Companion.getPnExtraKey(), basePn);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent, so that navigateNext reads the link on resume.
        setIntent(intent);
        handleDataIntent(intent);
    }
}
