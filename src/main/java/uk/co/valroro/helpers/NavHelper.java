package uk.co.valroro.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import javax.inject.Inject;

import uk.co.valroro.activity.MediaViewActivity;
import uk.co.valroro.api.OwnedProducts;
import uk.co.valroro.api.service.ArchiveFolderService;
import uk.co.valroro.application.analytics.ScreenTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.application.analytics.UserSessionTracker;
import uk.co.valroro.deeplink.pn.PnManager;
import uk.co.valroro.fragment.ImageViewerFragment;
import uk.co.valroro.fragment.MediaViewerPagerFragment;
import uk.co.valroro.fragment.VideoViewerFragment;
import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.helpers.navmenu.UiSectionLauncherFragment;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionProfile;
import uk.co.valroro.helpers.navmenu.UiSectionUserProfile;
import uk.co.valroro.helpers.navmenu.UiSectionWeb;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.NavigationDrawerElement;
import uk.co.valroro.model.User;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.subscription.SubscriptionStatusManager;

/**
 * The app's navigation: opens sections, fragments, profiles, links and deep links, and handles
 * Back for the fragment back stack. Fragments go into the activity's R.id.container through
 * UiSectionLauncherFragment.
 */
public class NavHelper {

    SubscriptionStatusManager subscriptionStatusManager;
    User user;
    UserSessionTracker appConfig;
    SocialNavigationProvider localStore;
    ArchiveFolderService archiveFolderService;
    Tracking appSettings;
    PnManager pushDeeplinkHandler;
    ScreenTracker appPreferences;
    UiSectionManager uiSectionManager;

    @Inject
    public NavHelper() {
    }

    // ---------------------------------------------------------------- sections and fragments

    public void navigate(Activity activity, UiSection section) {
        section.launch(activity);
    }

    public void navigateTo(Activity activity, UiSection section) {
        navigate(activity, section);
    }

    /**
     * A menu choice: opens the element's section. The position is only logged.
     */
    public void navigate(Activity activity, NavigationDrawerElement element, int position) {
        Logger2.logPair(position, element);
        UiSection section = element.getUiSection();
        if (section != null) {
            navigate(activity, section);
        }
    }

    /**
     * Shows the fragment in the container and puts it on the back stack.
     */
    public void navigate(FragmentActivity activity, Fragment fragment) {
        new UiSectionLauncherFragment(fragment, false, true).launch(activity);
    }

    public void openFragment(FragmentActivity activity, Fragment fragment) {
        navigate(activity, fragment);
    }

    public void inject(FragmentActivity activity, Fragment fragment) {
        navigate(activity, fragment);
    }

    /**
     * Pops the back stack if it has entries; false when there is nothing to pop, so the caller's
     * default Back runs.
     */
    public boolean handleBackPressed(FragmentManager fragmentManager) {
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    public boolean handleBackPress(FragmentManager fragmentManager) {
        return handleBackPressed(fragmentManager);
    }

    /**
     * Drops every back stack entry at once.
     */
    public void clearBackstack(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Run before leaving the current screen for another one: closes the soft keyboard.
     */
    public void prepareNavigation(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public void resetNavigation(Activity activity) {
        prepareNavigation(activity);
    }

    // ---------------------------------------------------------------- profiles

    /**
     * The signed-in user's own id opens their own profile; any other id opens that user's profile.
     */
    public void openUserProfile(Activity activity, long userId, long currentUserId) {
        if (userId == currentUserId) {
            new UiSectionProfile().launch(activity);
        } else {
            new UiSectionUserProfile(userId).launch(activity);
        }
    }

    public void openUserProfile(Activity activity, long userId) {
        openUserProfile(activity, userId, currentUserId(activity));
    }

    public void openProfile(Activity activity, long userId, long currentUserId) {
        openUserProfile(activity, userId, currentUserId);
    }

    public void openProfile(Activity activity, long userId) {
        openUserProfile(activity, userId);
    }

    private long currentUserId(Context context) {
        User current = user != null ? user : User.load(context);
        return current != null ? current.getId() : -1;
    }

    // ---------------------------------------------------------------- links

    /**
     * Opens a web link inside the app; the share button shows only for a shareable link.
     */
    public void openLink(Activity activity, String url, boolean shareable) {
        new UiSectionWeb(UiSection.UiSectionType.web, "", url, false, false, shareable, false, true).launch(activity);
    }

    /**
     * A link into the app is handed to the app's own screens through an ACTION_VIEW intent limited
     * to this package (the manifest's deep link filters). A link that no screen of the app takes
     * is opened as a web link.
     */
    public void openDeeplink(Activity activity, String url, boolean shareable) {
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        PackageManager packageManager = activity.getPackageManager();
        if (intent.resolveActivity(packageManager) != null) {
            activity.startActivity(intent);
        } else {
            openLink(activity, url, shareable);
        }
    }

    // ---------------------------------------------------------------- archive media

    /**
     * Opens the full screen media pager on the item at position.
     */
    public static void openMediaItem(FragmentActivity activity, List<ArchiveItem> items, OwnedProducts products, int position) {
        Intent intent = new Intent(activity, MediaViewActivity.class);
        intent.putExtras(MediaViewerPagerFragment.newArguments(items, products, position));
        activity.startActivity(intent);
    }

    /**
     * The pager page for one archive item: an image or a video viewer; null for any other type.
     */
    public static Fragment createFragment(ArchiveItem item) {
        if (item.getArchiveItemType() == null) {
            return null;
        }
        switch (item.getArchiveItemType()) {
            case IMAGE:
                return ImageViewerFragment.newInstance(item.getFileUrl());
            case VIDEO:
                return VideoViewerFragment.newInstance(item.getFileUrl(), item.getId(), false);
            default:
                return null;
        }
    }
}
