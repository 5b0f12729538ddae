/*
 * Main screen after sign-in: it launches the landing section, starts the play-queue service,
 * registers for push, reports the sign-in to Google Analytics and keeps a Facebook user's token
 * current. In onResume several streams chain together: a new configuration is saved and then
 * triggers a startup request, a missing notification count triggers one too, and a non-null
 * startup response stores the count, starts watching live status, checks legal terms and attaches
 * the subscription manager. Push notifications and live status drive two banners, where the live
 * banner hides and outranks the chat banner.
 */
package uk.co.valroro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import retrofit.RetrofitError;

import rx.functions.Action1;

import uk.co.valroro.api.request.UpdateUserAccountRequest;
import uk.co.valroro.api.response.StartupResponse;
import uk.co.valroro.api.service.ConfigurationServiceUncached;
import uk.co.valroro.api.service.PostsService;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.api.service.UpdateUserAccountService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.PushRegistrar;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.deeplink.pn.BasePn;
import uk.co.valroro.deeplink.pn.FMFriendRequestPn;
import uk.co.valroro.deeplink.pn.FMMessagePn;
import uk.co.valroro.deeplink.pn.GenericPn;
import uk.co.valroro.deeplink.pn.LivePn;
import uk.co.valroro.deeplink.pn.PostPn;
import uk.co.valroro.events.EventBus;
import uk.co.valroro.feed.Dismissible;
import uk.co.valroro.fragment.BaseSectionFragment;
import uk.co.valroro.helpers.FragmentInjector;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.PersistentSharedPrefs;
import uk.co.valroro.helpers.navmenu.TermsPolicyManager;
import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionMusicPlayer;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.NotificationCountData;
import uk.co.valroro.model.User;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.queue.TrackPlayQueue;
import uk.co.valroro.network.ConnectivityMonitor;
import uk.co.valroro.notifications.ErrorHandler;
import uk.co.valroro.livestream.LiveState;
import uk.co.valroro.network.LiveStatusService;
import uk.co.valroro.ui.common.ToolbarSettings;

public class LoggedInMainActivity extends DiscipleBaseActivity implements FragmentInjector, Dismissible {

  @BindView(R.id.notification_banner_chat) protected View notificationBannerFm;
  @BindView(R.id.notification_banner_chat_close) protected View notificationBannerChatClose;
  @BindView(R.id.notification_banner_chat_text) protected TextView notificationBannerChatText;
  @BindView(R.id.live_stream_close) protected View bannerCloseButton;
  @BindView(R.id.live_stream_text) protected TextView bannerText;
  @BindView(R.id.live_stream_banner) protected View liveStreamBanner;

  @Inject PostsService postsService;
  @Inject SocialNavigationProvider mediaCache;
  @Inject PushRegistrar socialLoginManager;
  @Inject Tracker analyticsTracker;
  @Inject ErrorHandler notificationCountStore;
  @Inject UiSectionManager uiSectionManager;
  @Inject ConnectivityMonitor pushNotificationStore;
  @Inject UpdateUserAccountService updateUserAccountService;
  @Inject Tracking sessionStore;
  @Inject StartupService startupService;
  @Inject TaplyticsTracker userStore;
  @Inject User user;
  @Inject LiveStatusService liveStatusService;
  @Inject TermsPolicyManager termsPolicyManager;
  @Inject Configuration configuration2;
  @Inject ConfigurationServiceUncached configurationService;
  @Inject NavHelper navigator;

  /**
   * Created only for users with a Facebook uid; onDestroy stops it if it exists.
   */
  private AccessTokenTracker accessTokenTracker;
  private boolean bannerSuppressed;

  /**
   * EventBus registration happens at construction, before onCreate, and is undone in finalize
   * rather than in a lifecycle callback.
   */
  public LoggedInMainActivity() {
    Logger2.logWarning(this);

    EventBus.register(this);
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();

    Logger2.logWarning(this);

    EventBus.unregister(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      Logger2.logWarning(this);

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);

    // Views are bound and fields injected before anything below reads user, analyticsTracker or
    // uiSectionManager.
    ButterKnife.bind(this);
    DiscipleApplication.from(this);
    DiscipleApplication.getComponent().inject(this);

    TrackPlayQueue.startService(this);

        if (user != null) {
          Logger2.logInfo("Google Analytics: sending user id: " + user.getIdString());
          // The "&uid" parameter sets the Analytics user id on the tracker, so this sign-in event
          // and later hits carry it.
          analyticsTracker.set("&uid", user.getIdString());
          analyticsTracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
              .setCategory("UX")
              .setAction("User Sign In")
              .build()
          );
        }
      Logger2.logWarning(savedInstanceState);

    // The landing section is launched only on a fresh start; after recreation the fragment manager
    // restores the previous screen, and launching again would stack a duplicate.
    if (savedInstanceState == null) {
      UiSection uiSection = uiSectionManager.getLandingSection();
      if(uiSection != null) {
        uiSection.launch(this);
      } else {
        Logger2.countFromCaller("Theres no landing section setup! Please enable landing flag in menu json config");
      }
    }
    PersistentSharedPrefs.INSTANCE.setShowWelcomeScreen(this, false);
    socialLoginManager.register(this, null);

    // The Facebook token is refreshed only for users linked to a Facebook uid.
    if (user != null && user.getFacebookUid() != null) {
      updateFacebookToken();
    }

      userStore.setUser(User.load(this));

    applyActionBarSettings(ToolbarSettings.Companion.create(false));
  }

  @Optional
  @OnClick(R.id.home_button_ruler)
  public void eqClick() {
    new UiSectionMusicPlayer().launch(this);
  }


  @Override
  public void onLowMemory() {
    super.onLowMemory();
    Logger2.countFromCaller("cleared UIL cache");

    Crashlytics.log("onLowMemory");
  }

  @Override
  protected void onStart() {
    AppForegroundTracker.setForeground(true);
    super.onStart();
  }

  @Override
  protected void onResume() {
    Logger2.logWarning(this);
    super.onResume();

    // A null count means nothing is cached, so a startup request is made; the startup subscription
    // below stores the count it returns.
    subscribe(notificationCountStore.observe(), new Action1<NotificationCountData>() {
      @Override
      public void call(NotificationCountData notificationCountData) {
        onNotificationCount(notificationCountData);
      }

      public void onNotificationCount(NotificationCountData notificationCountData) {
        if (notificationCountData == null) {
          Logger2.logInfo("Requesting Notification data to server");
          startupService.update();
        } else {
          Logger2.logInfo("Got cached data for F&M Notifications count, NOT requesting to server");
        }
      }
    });

    // Message and friend-request pushes pass through their own checks before a banner appears,
    // while post, generic and live pushes show one directly; null emissions are ignored, and
    // unknown types are only logged.
    subscribe(pushNotificationStore.observe(), new Action1<BasePn>() {
      @Override
      public void call(BasePn basePn) {
        onPushNotification(basePn);
      }

      public void onPushNotification(BasePn basePn) {
        if (basePn != null) {
          if (basePn instanceof FMMessagePn) {
            showFmMessageBanner((FMMessagePn) basePn);
          } else if (basePn instanceof PostPn) {
            showBanner(basePn);
          } else if (basePn instanceof FMFriendRequestPn) {
            showFriendRequestBanner((FMFriendRequestPn) basePn);
          } else if (basePn instanceof GenericPn) {
            showBanner(basePn);
          } else if (basePn instanceof LivePn) {
            showBanner(basePn);
          } else {
            Logger2.countFromCaller("Unhandled Pn type: " + basePn.getClass().getSimpleName());
          }
        }
      }
    });

    subscribe(startupService.asObservable(), new Action1<StartupResponse>() {
      @Override
      public void call(StartupResponse startupResponse) {
        onStartupResponse(startupResponse);
      }

      // Everything that depends on the server's startup data waits for a non-null response; the
      // count is stored only when the response includes one.
      public void onStartupResponse(StartupResponse startupResponse) {
        if (startupResponse != null) {
          NotificationCountData notificationCountData = startupResponse.getNotificationCountData();
          if (notificationCountData != null) {
            notificationCountStore.store(notificationCountData);
          }
          observeLiveStatus();
          loadSessionAndTerms();
          startQueue();
        }
      }
    });

    subscribe(configurationService.asObservable(), new Action1<Configuration>() {
      @Override
      public void call(Configuration configuration) {
        onConfiguration(configuration);
      }

      // The fresh configuration replaces the injected one and is persisted before the startup
      // request, so the stored configuration is already current when the startup response triggers
      // loadSessionAndTerms.
      public void onConfiguration(Configuration configuration) {
        configuration2 = configuration;
        configuration2.save(LoggedInMainActivity.this);
        startupService.update();
      }
    });

    subscribe(configurationService.errorObservable(), new Action1<RetrofitError>() {
      @Override
      public void call(RetrofitError retrofitError) {
        onConfigurationError(retrofitError);
      }

      public void onConfigurationError(RetrofitError retrofitError) {
        Logger2.countFromCaller("Error fetching new config " + retrofitError.getMessage());
      }
    });
  }

  /**
   * Reloads the user and configuration from storage instead of using the injected ones, then asks
   * the terms manager for a legal-agreement section; if one is returned, the drawer closes and
   * that section is launched.
   */
  private void loadSessionAndTerms(){
    user = User.load(LoggedInMainActivity.this);
    configuration2 = Configuration.load(this);
    if(user != null) {
      UiSection newSection =  termsPolicyManager.injectTCPPLoggedIn(null, user.getAgreedLegal(), configuration2.getLegal());
      if(newSection != null) {
        closeNavigationDrawer();
        newSection.launch(this);
      }
    }
  }

  private void startQueue() {
    subscriptionManager.attach(this);
  }

  /**
   * OFF hides the live banner, while STANDBY and LIVE both show it, differing only in text; any
   * other state changes nothing.
   */
  private void observeLiveStatus() {
    subscribe(liveStatusService.observe(), new Action1<LiveState>() {
      @Override
      public void call(LiveState liveState) {
        onLiveState(liveState);
      }

      public void onLiveState(LiveState liveState) {
        switch (liveState) {
          case OFF:
            hideLiveBanner();
            break;
          case STANDBY:
            updateEqIndicator(false);
            break;
          case LIVE:
            updateEqIndicator(true);
            break;
        }
      }
    });
  }

  /**
   * A zero or negative unread count hides the chat banner; a positive count shows it unless a
   * visible section fragment vetoes it.
   */
  private void showFmMessageBanner(FMMessagePn pn) {
    if(pn.getUnreadCount() > 0) {
      if (canShowChatBanner(pn)) {
        showBanner(pn);
      }
    } else{
      hideFmBanner();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (accessTokenTracker != null) {
      accessTokenTracker.stopTracking();
    }
  }

  /**
   * Does nothing unless a live section is configured. Example: isLive true sets the
   * live_streaming_header text and false sets live_stream_banner; both then show the banner.
   */
  public void updateEqIndicator(boolean isLive) {
    final UiSection section = uiSectionManager.getUiSection(UiSection.UiSectionType.live);
    if (section != null) {
      if(isLive) {
        String bannerString = getResources().getString(R.string.live_streaming_header);
        bannerText.setText(bannerString);
      } else {
        bannerText.setText(R.string.live_stream_banner);
      }
      // Posted to the banner's message queue so the listeners and visibility change run after the
      // current work; a visible chat banner is hidden there because the live banner takes its
      // place.
      liveStreamBanner.post(new Runnable() {
        @Override
        public void run() {
          bannerCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              hideLiveBanner();
            }
          });
          bannerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openSection(section);
            }
          });

          if (notificationBannerFm != null && notificationBannerFm.getVisibility() == View.VISIBLE) {
            notificationBannerFm.setVisibility(View.GONE);
          }
          liveStreamBanner.setVisibility(View.VISIBLE);
        }
      });
    }
  }

  public void hideFmBanner() {
    notificationBannerFm.setVisibility(View.GONE);
  }

  /**
   * Tapping the text hides the banner and then lets the notification navigate to its own target.
   */
  public void showBanner(final BasePn pn) {
    showChatBanner(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideFmBanner();
        pn.navigate(LoggedInMainActivity.this, uiSectionManager);
      }
    }, pn.getText());
  }

  public void showFriendRequestBanner(final FMFriendRequestPn pn) {
    if (canShowChatBanner(pn)) {
      showBanner(pn);
    }
  }

  public void showChatBanner(final View.OnClickListener listener, final String text) {
    // The live stream banner takes precedence over chat banners
    if(liveStreamBanner.getVisibility() == View.VISIBLE) {
      return;
    }

    // Empty text leaves the banner unchanged, so notifications without text never appear.
    if (!text.isEmpty()) {
      notificationBannerChatText.setText(text);
      notificationBannerChatClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          notificationBannerFm.setVisibility(View.GONE);
        }
      });
      // The caller's listener runs first and the banner is hidden afterwards, so a listener that
      // hides it itself, as showBanner's does, causes no harm.
      notificationBannerChatText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onClick(v);
          }
          notificationBannerFm.setVisibility(View.GONE);
        }
      });
      notificationBannerFm.setVisibility(View.VISIBLE);
    }
  }

  public void hideLiveBanner() {
    liveStreamBanner.setVisibility(View.GONE);
  }

  public void openSection(UiSection uiSection) {
    navigator.navigate(this, uiSection);
  }

  @Override
  public void inject(BaseSectionFragment fragment) {
    navigator.navigate(this, fragment);
  }

  public void setBannerSuppressed(boolean bannerSuppressed) {
    this.bannerSuppressed = bannerSuppressed;
  }

  private void updateFacebookToken() {
    Logger2.logInfo("Updating facebook token");
    // The SDK is initialised first because the tracker and the token refresh below depend on it.
    if (!FacebookSdk.isInitialized()) {
      FacebookSdk.sdkInitialize(getApplicationContext());
    }
    // Only a non-null new token is sent to the server, together with the user's display name; the
    // old token is just logged.
    accessTokenTracker = new AccessTokenTracker() {
      @Override
      protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        if (oldAccessToken != null) {
          Logger2.logInfo("OLD fb token received");
        }

        if (currentAccessToken != null) {
          Logger2.logInfo("New fb token received");
          updateUserAccountService.update(new UpdateUserAccountRequest(currentAccessToken.getToken(), user.getDisplayName().toString()));
        }
      }
    };
    accessTokenTracker.startTracking();
    // The async refresh can produce a token change soon after tracking starts, so the server can
    // get a current token without waiting for the next change.
    AccessToken.refreshCurrentAccessTokenAsync();
  }

  // Any visible section fragment can veto the chat banner
  private boolean canShowChatBanner(BasePn basePn) {

    // A null list is treated like an empty one: with no fragments the banner is allowed.
    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
    if (fragmentList != null && fragmentList.size() > 0) {
      for (Fragment fragment : fragmentList) {
        if (fragment instanceof BaseSectionFragment) {
          // Only fragments that are attached, visible and not being removed get a vote; they are
          // asked in list order, and the first whose handlePn returns false blocks the banner
          // without asking the rest.
          if (fragment.isAdded() && fragment.isVisible() && !fragment.isRemoving()) {
            BaseSectionFragment baseSectionFragment = (BaseSectionFragment) fragment;

            if (baseSectionFragment != null) {
              if (baseSectionFragment.handlePn(basePn) == false) {
                Logger2.logInfo("Found a fragment that cannot show the new chat banner");
                return false;
              }
            }
          }
        }
      }
    }
    return true;
  }
}
