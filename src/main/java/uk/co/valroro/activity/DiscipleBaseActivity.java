/*
 * Base activity that gives each screen its shared toolbar, navigation drawer, indicators and
 * lifecycle wiring. onCreate injects dependencies and creates and connects a per-activity
 * SubscriptionManager, and onDestroy unbinds its billing service. onResume resumes media, launches
 * any pending deep-link section and subscribes to the application toggle state. onPause cancels
 * every subscription made through subscribe(), notifies the application and pauses media. Screens
 * change the toolbar through applyActionBarSettings, which also drives the navigation icon, search
 * indicator and follow indicator. onActivityResult passes every result to the billing, media and
 * dialog helpers before handling avatar changes and completed purchases.
 */
package uk.co.valroro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.exceptions.OnErrorNotImplementedException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.valroro.api.service.AvatarUploadService;
import uk.co.valroro.api.service.HashtagFollowService;
import uk.co.valroro.api.service.HashtagFollowingService;
import uk.co.valroro.api.service.HashtagUnfollowService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.ToggleState;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.deeplink.DeepLinkNavigator;
import uk.co.valroro.dialog.ForceUpgradeDialog;
import uk.co.valroro.feed.Dismissible;
import uk.co.valroro.feed.Refreshable;
import uk.co.valroro.fragment.NavigationDrawerFragment;
import uk.co.valroro.fragment.PurchaseFragment;
import uk.co.valroro.helpers.AlertDialogHelper;
import uk.co.valroro.helpers.AuthHelper;
import uk.co.valroro.helpers.BitmapLoader;
import uk.co.valroro.helpers.ImageSourceHelper;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.helpers.navmenu.UiSectionArchiveSearch;
import uk.co.valroro.helpers.navmenu.UiSectionHashtagSearch;
import uk.co.valroro.helpers.navmenu.UiSectionMain;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionMusicPlayer;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.NavigationDrawerElement;
import uk.co.valroro.model.User;
import uk.co.valroro.service.AppSessionService;
import uk.co.valroro.service.MediaPlayerService;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.ui.common.ActionBarListener;
import uk.co.valroro.ui.common.ActionBarMode;
import uk.co.valroro.ui.common.ActivityResultRouter;
import uk.co.valroro.ui.common.BlockUserCommand;
import uk.co.valroro.ui.common.DefaultToolbarSettings;
import uk.co.valroro.ui.common.FollowUnfollowButton;
import uk.co.valroro.ui.common.FragmentCommand;
import uk.co.valroro.ui.common.IShareable;
import uk.co.valroro.ui.common.IToolbared;
import uk.co.valroro.ui.common.RequestCode;
import uk.co.valroro.ui.common.ToolbarSettings;

/**
 * Base activity handling the toolbar, navigation drawer and subscriptions.
 */

@SuppressLint("Registered")
public class DiscipleBaseActivity extends AppCompatActivity implements SubscriptionProvider,
        NavigationDrawerFragment.NavigationDrawerCallbacks, Refreshable, Dismissible, IShareable, IToolbared {

    @Inject
    SubscriptionStatusManager subscriptionManager;
    @Inject
    HashtagUnfollowService hashtagUnfollowService;
    @Inject
    HashtagFollowService hashtagFollowService;

    @Inject
    HashtagFollowingService hashtagFollowingService;
    /**
     * Holds every subscription made through subscribe(). onPause unsubscribes and empties it, so
     * observers registered in onResume stop at each pause.
     */
    protected List<Subscription> pendingSubscriptions = new ArrayList<>();
    /**
     * Paused in onPause, resumed with the configuration in onResume, and given every activity
     * result.
     */
    @Inject
    AppSessionService mediaPlaybackHelper;
    @Inject
    AvatarUploadService avatarUploadService;
    @Inject
    AuthHelper shareHelper;
    @Inject
    Configuration configuration;
    @Inject
    ActivityResultRouter dialogHelper;
    @Inject
    PermissionHelper permissionHelper;
    @Inject
    ToggleState applicationState;
    /**
     * Assigned at the end of onCreate. onPause and onResume rely on it, and the lifecycle
     * guarantees onCreate has run before them.
     */
    private DiscipleApplication discipleApplication;
    @Inject
    NavHelper navigationHelper;
    @Inject
    UiSectionManager uiSectionManager;
    /**
     * Created fresh for each activity in onCreate and connected there. getSubscription returns it,
     * it receives activity results, and onDestroy unbinds its billing service.
     */
    protected SubscriptionManager subscriptionHelper;
    @Inject
    protected User user;
    @Inject
    Tracking appComponent;

    /**
     * Remembers the last search mode passed to updateSearchIndicator, so onResume can apply it
     * again.
     */
    private ActionBarMode searchSection = ActionBarMode.NONE;
    /**
     * The last settings fully applied. It stays null until the first successful
     * applyActionBarSettings call and lets later calls skip settings equal to it.
     */
    private ToolbarSettings actionBarSettings = null;
    /**
     * Handed to each ToolbarSettings through setupThreeDots. The popup handles only the block-user
     * item, which runs a BlockUserCommand on every fragment. Any other item returns false, so it
     * is not consumed here.
     */
    private ActionBarListener threeDotsListener = new ActionBarListener() {
        @Override
        public void onThreeDotsClicked(View view) {
            PopupMenu popup = new PopupMenu(DiscipleBaseActivity.this, view);
            popup.inflate(R.menu.fmprofile_threedots_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.fmprofile_block_user:
                            forEachFragment(new BlockUserCommand());
                            return true;
                    }
                    return false;
                }
            });
            popup.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.logInfo(getClass().getSimpleName());
        // Window features must be requested before any content is added to the window, so this
        // call comes before super.onCreate and any layout inflation.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // Injecting before super.onCreate means the fields are already set while the superclass
        // restores saved state, such as fragments re-attached from savedInstanceState.
        DiscipleApplication.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
        // Must exist before getSubscription, onActivityResult or onDestroy is used, since all
        // three call it without a null check.
        subscriptionHelper = new SubscriptionManager(this);
        subscriptionHelper.connect();

        // The cast requires the application class to be DiscipleApplication, otherwise it throws
        // ClassCastException.
        discipleApplication = (DiscipleApplication) getApplication();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated through this activity get its
        // font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public SubscriptionManager getSubscription() {
        return subscriptionHelper;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Subclasses without a drawer return null here, and a drawer fragment whose toggle is not
        // yet set up is skipped. Only when both exist is the toggle synced after state
        // restoration.
        final NavigationDrawerFragment drawerFragment = getNavigationDrawerFragment();

        //allow subclasses not to use this fragment
        if(drawerFragment!= null && drawerFragment.drawerToggle != null) {
            drawerFragment.drawerToggle.syncState();
        }
    }

    @Override
    protected void onPause() {
        // An OnErrorNotImplementedException, which RxJava raises when an observable errors with no
        // error handler (subscribe() passes only an Action1), is logged to Crashlytics. The
        // cleanup below still runs instead of crashing.
        try {
            super.onPause();
        } catch (OnErrorNotImplementedException e) {
            Crashlytics.logException(e);
        }
        // Every tracked subscription is cancelled and the list is cleared. Without the clear, each
        // resume would add another dead entry.
        for (Subscription pendingSubscription : pendingSubscriptions) {
            pendingSubscription.unsubscribe();
        }
        pendingSubscriptions.clear();
        // Runs on every pause, including moves between this app's own activities; onResume reports
        // the matching return through onActivityResume.
        discipleApplication.onEnterBackground();
        this.mediaPlaybackHelper.pause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent, so later getIntent() calls see the newest intent rather than
        // the one that first launched the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        discipleApplication.onActivityResume(this, this);

        // Posting to a Handler on the main thread defers the deep-link launch until after onResume
        // has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                DeepLinkNavigator.launchPendingSection(DiscipleBaseActivity.this);
            }
        });
        // Applies the remembered search mode again, so the indicator matches the last mode set on
        // this activity.
        updateSearchIndicator(searchSection);
        this.mediaPlaybackHelper.resume(this, configuration);
        // Registered through subscribe(), so onPause cancels it and each resume adds exactly one
        // fresh observer. call() just forwards to onStateChanged.
        subscribe(applicationState.asObservable(), new Action1<ToggleState>() {
            public void onStateChanged(ToggleState toggleState) {
                updateEqIndicator(toggleState.isEnabled());
            }

            @Override
            public void call(ToggleState o) {
                onStateChanged(o);
            }
        });
        // Sets the equaliser from the current state right away, so the indicator is correct before
        // any emission arrives.
        updateEqIndicator(applicationState.isEnabled());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing connection opened by connect() in onCreate.
        subscriptionHelper.unbindBillingService();
    }

    /**
     * Subscriptions made here only live until the next onPause. A subscription made in onCreate
     * would therefore be cancelled at the first pause and not restored, so call this from onResume
     * or later.
     */
    protected <T> void subscribe(Observable<T> observable, Action1<T> action) {
        pendingSubscriptions.add(observable.subscribe(action));
    }

    /**
     * Shows the force-upgrade dialog unless the activity is finishing. Looking it up by tag first
     * means repeated calls reuse the showing dialog instead of stacking copies. The click listener
     * is set in both cases, and tapping upgrade calls finishAffinity, which finishes this activity
     * and those below it in the task with the same affinity.
     */
    @Override
    public void refresh() {
        Logger2.logEmpty();
        if (!isFinishing()) {
            ForceUpgradeDialog upgradeDialog = (ForceUpgradeDialog) getFragmentManager().findFragmentByTag("forceUpgradeDialog");
            if (upgradeDialog == null) {
                upgradeDialog = new ForceUpgradeDialog();
                upgradeDialog.show(getFragmentManager(), "forceUpgradeDialog");
            }
            upgradeDialog.setOnUpgradeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAffinity();
                }
            });
        }
    }


    /**
     * bind media player service
     */
    public void bindMediaPlayerService(final ServiceConnection mediaPlaybackConnection) {
        // BIND_AUTO_CREATE starts the service if it is not running. The caller owns the connection
        // and is responsible for unbinding it.
        Logger2.logEmpty();
        bindService(new Intent(DiscipleBaseActivity.this, MediaPlayerService.class), mediaPlaybackConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result, whatever the request code, goes to permissionHelper, with null
        // as its first argument.
        permissionHelper.handleMediaPermissionsReturnValue(null, this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Logger2.logPair(requestCode, resultCode);

        // Every result goes to the superclass, the billing helper, the media helper and the dialog
        // router before this method looks at the request code. Each of them therefore sees every
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        subscriptionHelper.onActivityResult(requestCode, resultCode, data);
        this.mediaPlaybackHelper.onActivityResult(requestCode, resultCode, data);
        dialogHelper.onActivityResult(requestCode, resultCode, data, this);

        // The request code is the enum ordinal, so the launch site must send the same ordinal.
        // Reordering RequestCode entries changes the value.
        if (requestCode == RequestCode.CHANGE_AVATAR.ordinal()) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK this branch expects data to be present, since getData() is called
                // without a null check.
                Uri selectedImage = Uri.parse(ImageSourceHelper.Companion.getPath(this, data.getData()));
                Bitmap bitmap = null;
                // If the bitmap cannot be loaded, the stack trace is printed and the method
                // returns without uploading anything.
                try {
                    bitmap = BitmapLoader.loadBitmap(this, selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                AvatarUploadService.AvatarUploadParams avatarParams = new AvatarUploadService.AvatarUploadParams(bitmap, selectedImage.getPath());
                avatarUploadService.update(avatarParams);
            }

        } else if (resultCode == Activity.RESULT_OK) {
            // For every other request code with RESULT_OK, a missing intent counts as no purchase.
            // For example, null data gives false, so the toolbar is left as it is.
            boolean purchaseCompleted = data != null ? data.getBooleanExtra(PurchaseFragment.Companion.getPurchaseCompletedExtra(), false) : false;

            if (purchaseCompleted && this instanceof Dismissible) {
                // dismiss() resets the toolbar to DefaultToolbarSettings.
                dismiss();
            }
        }
    }

    @Override
    public void showShareIndicator(final String shareUrl, final String shareTitle) {
        // The share view is optional in the layout. A null shareUrl hides it, and a null title
        // falls back to "Title" when sharing.
        final ImageView shareIndicator = (ImageView) findViewById(R.id.share_indicator);
        if(shareIndicator != null) {
            if (shareUrl != null) {
                shareIndicator.setVisibility(View.VISIBLE);
                shareIndicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHelper.share(shareUrl, shareTitle != null ? shareTitle : "Title", DiscipleBaseActivity.this);
                    }
                });
            } else {
                shareIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the follow view from followState, which must be non-null once the view exists. In
     * the unfollow state a click asks for confirmation first, and on confirm unfollows, refreshes
     * the following list, flips the state to follow and redraws. In the follow state a click
     * follows at once, flips the state to unfollow and redraws before refreshing the list. For
     * example, a click on "follow" calls the follow service with the tag, and the view then shows
     * the unfollow text with the confirm-dialog listener. The none state hides the view and clears
     * its listener.
     */
    private void updateFollowIndicator(final FollowUnfollowButton followState) {
        final TextView followUnfollowIndicator = (TextView) findViewById(R.id.follow_unfollow_indicator);
        if(followUnfollowIndicator != null) {
            switch (followState.getState()) {
                case unfollow:
                    followUnfollowIndicator.setVisibility(View.VISIBLE);
                    followUnfollowIndicator.setText(getString(R.string.hashtag_unfollow));
                    followUnfollowIndicator.setTextColor(getResources().getColor(R.color.ref_hashtag_detail_follow_unfollow_textview_colour));
                    followUnfollowIndicator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialogHelper.Companion.showUnfollowDialog(DiscipleBaseActivity.this, followState.getHashtag(), new Function1() {
                                @Override
                                public Object invoke(Object o) {
                                    return onConfirm((DialogInterface) o);
                                }

                                public kotlin.Unit onConfirm(DialogInterface dialogInterface){
                                    hashtagUnfollowService.update(followState.getHashtag());
                                    hashtagFollowingService.update();
                                    followState.setState(FollowUnfollowButton.ButtonType.follow);
                                    updateFollowIndicator(followState);
                                    return null;
                                }
                            }
                            );
                        }
                    });
                    break;
                case follow:
                    followUnfollowIndicator.setVisibility(View.VISIBLE);
                    followUnfollowIndicator.setText(getString(R.string.hashtag_follow));
                    followUnfollowIndicator.setTextColor(getResources().getColor(R.color.ref_hashtag_detail_follow_follow_textview_colour));
                    followUnfollowIndicator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hashtagFollowService.update(followState.getHashtag());
                            followState.setState(FollowUnfollowButton.ButtonType.unfollow);
                            updateFollowIndicator(followState);
                            hashtagFollowingService.update();
                        }
                    });
                    break;
                case none:
                    followUnfollowIndicator.setVisibility(View.GONE);
                    followUnfollowIndicator.setOnClickListener(null);
                    break;
                default:
                    break;
            }
        }
    }

    public void updateSearchIndicator(ActionBarMode searchSection) {
        // The mode is stored before the view lookup, so it is remembered even when the current
        // layout has no search view, and onResume can apply it later.
        this.searchSection = searchSection;
        View searchIndicator = findViewById(R.id.search_indicator);
        if (searchIndicator != null) {
            switch (searchSection) {
                case ARCHIVE:
                    searchIndicator.setVisibility(View.VISIBLE);
                    searchIndicator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UiSectionArchiveSearch().launch(DiscipleBaseActivity.this);
                        }
                    });
                    break;
                case HASHTAG:
                    searchIndicator.setVisibility(View.VISIBLE);
                    searchIndicator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UiSectionHashtagSearch().launch(DiscipleBaseActivity.this);
                        }
                    });
                    break;
                case NONE:
                default:
                    searchIndicator.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up item is treated as a back press, so it goes through the same
        // navigationHelper logic as the hardware back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected NavigationDrawerFragment getNavigationDrawerFragment() {
        return (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    @Override
    public ToolbarSettings getActionBarSettings() {
        return this.actionBarSettings;
    }

    @Override
    public void applyActionBarSettings(ToolbarSettings settings) {
        // Null settings are ignored. Settings equal to the last applied ones, as judged by
        // ToolbarSettings.equals, are skipped, so repeated calls with equal settings do no work.
        if (settings == null) {
            Logger2.logInfo("Hmm Actionbar settings null? well lets ignore it.");
            return;
        } else if (settings != null && settings.equals(this.actionBarSettings)) {
            return;
        }

        View toolbarSpacer = (View) findViewById(R.id.toolbar_spacer);
        ImageView toolbarImage = (ImageView) findViewById(R.id.toolbar_image);
        View toolbarBackground = (View) findViewById(R.id.toolbar_background);
        TextView toolbarText = (TextView) findViewById(R.id.toolbar_text);
        ImageView threeDotsUserProfile = (ImageView) this.findViewById(R.id.three_dots_user_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if(toolbarSpacer != null){
            toolbarSpacer.setVisibility(settings.getToolBarSpacerVisibility());
        }

        if(toolbarImage != null)
        toolbarImage.setVisibility(settings.getToolBarImageVisibility());

        if(toolbarBackground != null)
            toolbarBackground.setBackgroundResource(settings.getToolBarBackgroundColourId());

        // The background view is shown only when the settings ask for a back button.
        if(toolbarBackground != null) {
            if (settings.getShowBackButton()) {
                toolbarBackground.setVisibility(View.VISIBLE);
            } else {
                toolbarBackground.setVisibility(View.GONE);
            }
        }

        // A non-null title hides the logo image, overriding the visibility set a few lines above.
        // The title text appears only once a support action bar exists. This block is guarded by
        // the image view but also uses toolbarText.
        if(toolbarImage != null) {
            if (settings.getTitle() != null) {
                toolbarImage.setVisibility(View.GONE);
                if (getSupportActionBar() != null) {
                    toolbarText.setVisibility(View.VISIBLE);
                    toolbarText.setText(settings.getTitle());
                }
            } else {
                toolbarText.setVisibility(View.GONE);
            }
        }

        if(toolbarImage != null) {

            // bringToFront raises the logo within its parent, so it sits above sibling views that
            // overlap it.
            toolbarImage.bringToFront();
            toolbarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Users who can enter the artist main screen open ArtistMainActivity, and
                    // everyone else launches UiSectionMain(true). The logo click is tracked in
                    // both cases.
                    if (user != null && user.canEnterArtistMainScreen()) {
                        DiscipleBaseActivity.this.startActivity(new Intent(DiscipleBaseActivity.this, ArtistMainActivity.class));
                    } else {
                        new UiSectionMain(true).launch(DiscipleBaseActivity.this);
                    }
                    appComponent.logoClick.track();
                }
            });
        }

        settings.setupThreeDots(threeDotsUserProfile, this.threeDotsListener, this);

        // The boxed toolbar-enabled flag picks between the up arrow and the drawer. A null value
        // would throw when it is unboxed.
        updateNavigationIcon(settings.getToolBarEnabled(), toolbar);


        updateSearchIndicator(settings.getSearchIconMode());
        updateFollowIndicator(settings.getFollowUnfollowButton());
        // Stored only after every step succeeds, so if a step throws, the next call with equal
        // settings will try again instead of being skipped.
        this.actionBarSettings = settings;
    }

    private void updateNavigationIcon(Boolean showHelp, Toolbar toolbar) {
        final NavigationDrawerFragment drawerFragment = getNavigationDrawerFragment();
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // True shows a tinted up arrow that acts as back and locks the drawer closed, so it cannot
        // be swiped open. False sets up the drawer, which only happens when a drawer fragment
        // exists. If it is false and there is no drawer, only the final tint runs.
        if (showHelp) {
            Drawable drawable = AppCompatDrawableManager.get().getDrawable(this, R.drawable.up_arrow);
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.ref_actionbar_menu_icon_tint), PorterDuff.Mode.SRC_ATOP);
            if (toolbar != null) {
                toolbar.setNavigationIcon(drawable);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setHomeButtonEnabled(true);
            }
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        } else if (drawerFragment != null) {
            drawerFragment.setUp(
                    R.id.navigation_drawer,
                    (DrawerLayout) findViewById(R.id.drawer_layout),
                    toolbar);

            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(false);
                ab.setHomeButtonEnabled(false);
            }
            if (drawerFragment.drawerToggle != null) {
                drawerFragment.drawerToggle.setDrawerIndicatorEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerFragment.openDrawer();
                }
            });
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
        // The icon is tinted again at the end to cover whatever navigation icon the toolbar now
        // has, including one set by the drawer setup, which the earlier tint did not reach.
        Drawable drawable = toolbar == null ? null : toolbar.getNavigationIcon();
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.ref_actionbar_menu_icon_tint), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onBackPressed() {
        // navigationHelper gets the first chance to consume back using the support fragment
        // manager. The default back only runs when it returns false. The drawer selection is
        // cleared either way.
        if (!navigationHelper.handleBackPressed(getSupportFragmentManager())) {
            super.onBackPressed();
        }
        NavigationDrawerFragment drawerFragment = getNavigationDrawerFragment();
        if (drawerFragment != null) {
            drawerFragment.clearSelection();
        }
    }

    @Override
    public void dismiss() {
        // Goes through applyActionBarSettings, so it does nothing if default settings equal to
        // these are already applied.
        applyActionBarSettings(new DefaultToolbarSettings());
    }

    /**
     * Runs the command on the fragments added directly to this activity's support fragment
     * manager. Child fragments inside them are not visited, and an empty or null list does
     * nothing.
     */
    public void forEachFragment(FragmentCommand fragmentCommand) {

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    fragmentCommand.execute(fragment);
                }
            }
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position, NavigationDrawerElement section) {
        // Navigation for a drawer selection is left entirely to navigationHelper, which gets the
        // section and its position.
        navigationHelper.navigate(this, section, position);
    }

    protected void closeNavigationDrawer() {
        final NavigationDrawerFragment drawerFragment = getNavigationDrawerFragment();
        if (drawerFragment != null) {
            drawerFragment.closeDrawer();
        }
    }

    private void updateEqIndicator(boolean playing) {
        // The view's drawable must be an AnimationDrawable. The animation runs and the view opens
        // the music player only while playing is true, and when it is false the view is hidden and
        // the animation stopped.
        ImageView equaliser = (ImageView) findViewById(R.id.eq_indicator);
        if (equaliser != null) {
            equaliser.setVisibility(playing ? View.VISIBLE : View.GONE);
            if (playing) {
                equaliser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UiSectionMusicPlayer().launch(DiscipleBaseActivity.this);
                    }
                });
                AnimationDrawable animation = (AnimationDrawable) equaliser.getDrawable();
                animation.start();
            } else {
                AnimationDrawable animation = (AnimationDrawable) equaliser.getDrawable();
                animation.stop();
            }
        }
    }
}
