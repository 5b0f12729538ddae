/*
 * Application subclass that starts the third-party SDKs, builds the Dagger component and tracks
 * whether the app is coming back from the background. onCreate assigns the static instance and
 * then calls initInjector, which fills the package-private service fields. The lifecycle callbacks
 * and initAppsFlyer read those fields, so they must run after initInjector. onEnterBackground
 * starts a timer that, after resumeDelayMillis, sets isFromBackground and notifies
 * deepLinkHandler; it also drops the configuration subscriptions. onActivityResume subscribes
 * again, cancels that timer, refetches configuration on launch or on return from the background,
 * and finally clears isFromBackground.
 */
package uk.co.valroro.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit.RetrofitError;

import rx.Subscription;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.service.ConfigurationServiceUncached;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.UserSessionTracker;
import uk.co.valroro.application.component.AppComponent;
import uk.co.valroro.application.component.DaggerApplicationComponent;
import uk.co.valroro.deeplink.NotificationCountStore;
import uk.co.valroro.feed.Refreshable;
import uk.co.valroro.helpers.AccountHelper;
import uk.co.valroro.helpers.navmenu.JsonConfiguration;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.ImageDisplayer;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.service.AppSessionService;
import uk.co.valroro.ui.common.ActivityBackgroundedListener;

public class DiscipleApplication extends Application {

  /**
   * Set by initInjector during onCreate and null before it; being static, each call to
   * initInjector replaces the component for every reader of getComponent.
   */
  public static AppComponent appComponent;

  /**
   * These fields are filled by appComponent.inject(this) inside initInjector, so each stays null
   * until that call and must not be read earlier in onCreate.
   */
  UserAccountService userAccountService;
  UserSessionTracker visibilityTracker;
  DiscipleApi discipleApi;
  ImageDisplayer preferences;
  TaplyticsTracker taplyticsHelper;
  AppEventsLogger facebookAppEvents;
  AppSessionService locationService;
  ConfigurationServiceUncached configurationService;
  JsonConfiguration jsonConfiguration;
  NotificationCountStore deepLinkHandler;

  public GoogleAnalytics analyticsTracker;

  /**
   * Assigned at the start of onCreate; getInstance returns null before then, and getPreferences
   * throws NullPointerException.
   */
  private static DiscipleApplication instance;
  /**
   * Starts true, so the first onActivityResume after launch behaves like a return from the
   * background: it fetches configuration, enables the location service and calls
   * onAppForegrounded.
   */
  public boolean isFromBackground = true;

  /**
   * Grace period in milliseconds (2 s) between onEnterBackground and the app being marked as
   * backgrounded.
   */
  private final long resumeDelayMillis = 2000;
  private Timer timer;
  private TimerTask timerTask;
  /**
   * Held weakly so that the application object does not keep the last resumed activity reachable;
   * get() may return null once that activity is collected.
   */
  private WeakReference<Refreshable> activityRef = null;
  private Subscription configSubscription, errorSubscription;
  /**
   * Result of the latest configuration; it persists across resumes, so each later onActivityResume
   * refreshes the new activity again while the flag stays true.
   */
  private boolean versionUnsupported = false;
  /**
   * Guarantees at least one configurationService.update() even on a resume where isFromBackground
   * is already false.
   */
  private boolean configFetched = false;

  /**
   * Cleared after the first resumed activity, so userAccountService.update() is skipped at launch
   * and runs only on later returns to the app.
   */
  private boolean firstResume = true;
  private boolean hasPendingUpdate = false;

  public static ImageDisplayer getPreferences() {
    return instance.preferences;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex must be installed here, before onCreate, so classes held in secondary dex files can
    // be loaded by the code that runs afterwards.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    FacebookSdk.sdkInitialize(getApplicationContext());
    AppEventsLogger.activateApp(this);
    // Set before super.onCreate and before injection, so static accessors work for anything the
    // SDK calls below trigger.
    instance = this;

    io.fabric.sdk.android.Fabric.getLogger().setLogLevel(3);

    Logger2.logEmpty();
    Logger2.logInfo("-------------------------- START --------------------");
    Logger2.logInfo("---");
    Logger2.logEmpty();

    super.onCreate();
    new KovenantInit().init();

    Fresco.initialize(this);
    // Must come before registerActivityLifecycleCallbacks and initAppsFlyer, because both read
    // injected fields such as visibilityTracker and jsonConfiguration.
    initInjector();

    analyticsTracker = GoogleAnalytics.getInstance(this);
    // Turns off dry-run mode, so hits are actually sent rather than discarded locally.
    analyticsTracker.setDryRun(false);

    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

      }

      @Override
      public void onActivityStarted(Activity activity) {

      }

      @Override
      public void onActivityResumed(Activity activity) {
        // For example, at launch firstResume is true, so no update runs. After leaving and coming
        // back, backAtApp is true and firstResume is false, so the account update runs. Moving
        // between activities inside the app gives backAtApp false and no update.
        boolean backAtApp = visibilityTracker.onActivityResumed(activity);
        if (backAtApp && !firstResume) {
          userAccountService.update();
        }
        firstResume = false;
      }

      @Override
      public void onActivityPaused(Activity activity) {
        visibilityTracker.onActivityPaused(activity);
      }

      @Override
      public void onActivityStopped(Activity activity) {

      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    });


    FacebookSdk.sdkInitialize(this);
    initFacebook();
    initAppsFlyer();
  }

  private void initFacebook() {
    com.facebook.applinks.AppLinkData.fetchDeferredAppLinkData(this, new com.facebook.applinks.AppLinkData.CompletionHandler() {
      @Override
      public void onDeferredAppLinkDataFetched(com.facebook.applinks.AppLinkData appLinkData) {
        // appLinkData is null when there is no deferred link; when present, the bundle and target
        // URI are only logged and are not routed anywhere.
        if (appLinkData != null) {
          Bundle bundle = appLinkData.getArgumentBundle();
          Uri uri = appLinkData.getTargetUri();
          Logger2.logInfo("Facebook bundle: " + bundle);
          Logger2.logInfo("Facebook uri: " + uri);
        }
      }
    });
  }

  private void initAppsFlyer() {
    // AppsFlyer starts only when the injected JSON configuration enables it. appsFlyerListener is
    // an instance field initialiser, so it is already non-null when onCreate reaches this point.
    boolean isAppsFlyerEnabled = jsonConfiguration.getAppsflyerEventsEnabled();
    if (isAppsFlyerEnabled) {
      String appsFlyerKey = getResources().getString(R.string.appsflyer_key);
      com.appsflyer.AppsFlyerLib.getInstance().init(appsFlyerKey, appsFlyerListener, this);
      com.appsflyer.AppsFlyerLib.getInstance().start(this);
    }
  }

  public void onEnterBackground() {

    // The app counts as backgrounded only if no activity resumes before the delay elapses
    timer = new Timer();
    timerTask = new TimerTask() {
      // Runs on the Timer's own background thread, not the main thread.
      @Override public void run() {
        isFromBackground = true;
        deepLinkHandler.onAppBackgrounded();
      }
    };

    // Fires once; each call creates a fresh Timer, and onActivityResume cancels both the task and
    // the timer.
    timer.schedule(timerTask, resumeDelayMillis);

    // Stops configuration results and errors from being delivered while the app is in the
    // background; onActivityResume subscribes again.
    if (configSubscription != null && !configSubscription.isUnsubscribed()) {
      configSubscription.unsubscribe();
    }

    if (errorSubscription != null && !errorSubscription.isUnsubscribed()) {
      errorSubscription.unsubscribe();
    }
  }


  /**
   * Called with the resumed activity. It subscribes to configuration results and errors, applies
   * the version check, decides whether to refetch configuration, cancels the pending background
   * timer and reports the background state to the activity.
   */
  public void onActivityResume(Activity activity, Refreshable refreshableActivity) {

    configSubscription = configurationService.asObservable().subscribe(new rx.functions.Action1() {
      @Override public void call(Object d) {
        onConfigurationLoaded((Configuration) d);
      }

      public void onConfigurationLoaded(Configuration configuration) {
        if (configuration != null) {
          configuration.save(DiscipleApplication.this);
          // An unsupported version sets the flag and refreshes the activity if it is still alive;
          // a null configuration leaves the flag unchanged.
          versionUnsupported = !configuration.isThisVersionSupported();

          if (versionUnsupported && activityRef != null && activityRef.get() != null) {
            activityRef.get().refresh();
          }

          // Taplytics is initialised on every loaded configuration that enables it, not just the
          // first one.
          if (configuration.isTaplyticsEnabled()) {
            taplyticsHelper.init(DiscipleApplication.this);
          }
        }
      }
    });

    errorSubscription = configurationService.errorObservable().subscribe(new rx.functions.Action1() {
      @Override public void call(Object t) {
        onConfigurationError((RetrofitError) t);
      }

      public void onConfigurationError(RetrofitError retrofitError) {
        // Configuration failures only show a dialog and log; they do not change versionUnsupported
        // or configFetched.
        new AccountHelper().createDialog(DiscipleApplication.this, "Error trying to fetch Configuration", false, false).show();
        Logger2.logInfo("Error fetching configuration!");
      }
    });


    // Replaced before the check below, so a flag already set by an earlier configuration refreshes
    // the newly resumed activity straight away.
    activityRef = new WeakReference<>(refreshableActivity);

    if (versionUnsupported && activityRef.get() != null) {
      activityRef.get().refresh();
    }

    // For example, at launch isFromBackground is true, so update runs. Switching activities within
    // 2 s cancels the timer, leaving the flag false and configFetched true, so no update runs.
    // Returning after more than 2 s finds the flag true, so update runs again.
    if (isFromBackground || !configFetched) {
      configurationService.update();
      configFetched = true;
    }

    if (isFromBackground) {
      Logger2.logInfo("The Application is coming from the background enabling location service....");
      locationService.setEnabled(true);
    }

    // If the 2 s have already passed, the task has run and isFromBackground is true, which the
    // checks above have already handled.
    if (timerTask != null) {
      timerTask.cancel();
    }

    if (timer != null) {
      timer.cancel();
    }

    // Pairs with onAppBackgrounded from the timer task, so deepLinkHandler sees alternating
    // background and foreground events.
    if (isFromBackground) {
      deepLinkHandler.onAppForegrounded();
    }

    if (activity instanceof ActivityBackgroundedListener) {
      ((ActivityBackgroundedListener) activity).wasInBackground(isFromBackground);
    }

    // Cleared only at the end, so every check above sees the value the method started with.
    isFromBackground = false;
  }

  /**
   * Builds the component from AppModule, ApiModule and PubnubFactory, then injects this
   * application's fields; it must run before any injected field is used.
   */
  public void initInjector() {
    appComponent = DaggerApplicationComponent.builder()
        .appModule(new AppModule(this))
        .apiModule(new ApiModule())
        .pubnubFactory(new PubnubFactory())
        .build();
    appComponent.inject(this);
  }

  /**
   * Every callback is empty, so AppsFlyer conversion and attribution results are received but
   * ignored.
   */
  private com.appsflyer.AppsFlyerConversionListener appsFlyerListener = new com.appsflyer.AppsFlyerConversionListener() {
    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {

    }

    @Override
    public void onConversionDataFail(String errorMessage) {

    }

    @Override
    public void onAttributionFailure(String trackingId) {

    }

    @Override
    public void onAppOpenAttribution(Map<String, String> versionInfo) {

    }
  };

  /**
   * Casts the application context; this throws ClassCastException if that context is not a
   * DiscipleApplication.
   */
  public static DiscipleApplication from(Context context) {
    return (DiscipleApplication) context.getApplicationContext();
  }

  public static DiscipleApplication getInstance() {
    return instance;
  }

  public static AppComponent getComponent() {
    return appComponent;
  }

  /**
   * Null until the first isEspressoTest call, then caches the answer for the life of the process.
   */
  private static AtomicBoolean espressoTestMode;

  /**
   * Detects a test run by whether the named test class can be loaded. Synchronisation ensures the
   * lookup happens only once even if several threads ask at the same time.
   */
  public static synchronized boolean isEspressoTest() {
    if (espressoTestMode == null) {
      boolean isEspressoTest;
      try {
        Class.forName("uk.co.valroro.disciple.espresso.EspressoBase");
        isEspressoTest = true;
      } catch (ClassNotFoundException e) {
        isEspressoTest = false;
      }
      espressoTestMode = new AtomicBoolean(isEspressoTest);
    }

    return espressoTestMode.get();
  }

  /**
   * Returns the server base URL from string resources, so it varies only with resource
   * configuration.
   */
  public String getServerUrl() {
    return getString(R.string.disciple_server);
  }
}
