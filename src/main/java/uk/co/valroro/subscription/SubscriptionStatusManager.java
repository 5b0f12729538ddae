package uk.co.valroro.subscription;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import rx.functions.Action1;

import uk.co.valroro.api.OwnedProducts;
import uk.co.valroro.api.response.StartupResponse;
import uk.co.valroro.api.service.ConfigurationService;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.navmenu.JsonConfiguration;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.Iap;
import uk.co.valroro.model.SubscriberOnly;
import uk.co.valroro.model.Post;
import uk.co.valroro.purchases.ProductAvailability;

/**
 * Whether the user is subscribed (premium). The server decides: every startup response carries the
 * products the user owns, and owning any of the configuration's premium products or subscriptions
 * means subscribed. A purchase just made through Google Play billing marks the user subscribed
 * locally until the next startup response. The state is kept in private preferences, so every
 * instance (one is made per injection) sees the same answer; with no state stored the user is
 * not subscribed.
 */
public class SubscriptionStatusManager {

    /**
     * A status older than this, one hour, is refreshed by screens that call needsStatusUpdate.
     */
    static final long STATUS_MAX_AGE_MS = 60 * 60 * 1000L;

    private static final String KEY_SUBSCRIBED = "subscribed";
    private static final String KEY_STATUS_TIME = "status_time";
    /** The product names that the server last said the user owns. */
    private static final String KEY_OWNED = "owned_products";

    JsonConfiguration jsonConfiguration;

    private final ConfigurationService configurationService;
    private final UserAccountService userAccountService;
    private final StartupService startupService;

    public SubscriptionStatusManager(ConfigurationService configurationService, UserAccountService userAccountService, StartupService startupService) {
        this.configurationService = configurationService;
        this.userAccountService = userAccountService;
        this.startupService = startupService;
        DiscipleApplication.getComponent().inject(this);

        // Every startup response, whoever asked for it, updates the stored state: the startup
        // services that the application component hands out are all heard (listenTo).
    }

    /**
     * Makes the service's startup responses update the stored state; answers the service.
     */
    public static StartupService listenTo(StartupService startupService) {
        startupService.asObservable().subscribe(new Action1<StartupResponse>() {
            @Override
            public void call(StartupResponse startupResponse) {
                onStartupResponse(startupResponse);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger2.logWarning(throwable);
            }
        });
        return startupService;
    }

    /**
     * A null response (nothing loaded yet) changes nothing. A response without a product list
     * counts as owning nothing.
     */
    static void onStartupResponse(StartupResponse startupResponse) {
        if (startupResponse == null) {
            return;
        }
        OwnedProducts ownedProducts = startupResponse.getOwnedProducts();
        List<String> owned = ownedProducts == null ? Collections.<String>emptyList() : ownedProducts.names();
        // The owned names are kept, so that a configuration stored after this response (as on the
        // first start) still finds the premium ones among them.
        getPreferences().edit().putStringSet(KEY_OWNED, new HashSet<>(owned)).apply();
        boolean subscribed = ownsPremium(owned);
        Logger2.logInfo("Subscription status from server: " + subscribed);
        store(subscribed, System.currentTimeMillis());
    }

    private static boolean ownsPremium(Collection<String> owned) {
        for (String premium : getPremiumProductNames()) {
            if (owned.contains(premium)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The names of the configuration's premium products and premium subscriptions; empty when no
     * configuration is stored.
     */
    private static List<String> getPremiumProductNames() {
        Configuration configuration = Configuration.load(getContext());
        if (configuration == null || configuration.getIap() == null) {
            return Collections.emptyList();
        }
        Iap iap = configuration.getIap();
        List<String> names = new ArrayList<>();
        names.addAll(Arrays.asList(iap.getPremiumProducts()));
        names.addAll(Arrays.asList(iap.getPremiumSubscriptions()));
        return names;
    }

    /**
     * Subscribed users may use the premium products without owning each of them.
     */
    private static void store(boolean subscribed, long statusTime) {
        getPreferences().edit()
                .putBoolean(KEY_SUBSCRIBED, subscribed)
                .putLong(KEY_STATUS_TIME, statusTime)
                .apply();
        if (subscribed) {
            ProductAvailability.setAvailable(getPremiumProductNames());
        } else {
            ProductAvailability.clear();
        }
    }

    public boolean isSubscribed() {
        return getPreferences().getBoolean(KEY_SUBSCRIBED, false)
                || ownsPremium(getPreferences().getStringSet(KEY_OWNED, Collections.<String>emptySet()));
    }

    /**
     * Items that are not subscriber-only (and null) are open to everyone.
     */
    public boolean isSubscribed(SubscriberOnly item) {
        return item == null || !item.isSubscriberOnly() || isSubscribed();
    }

    public boolean hasSubscriptionAccess(Post post) {
        return isSubscribed(post);
    }

    public boolean hasAccess(Post post) {
        return hasSubscriptionAccess(post);
    }

    public boolean hasActiveSubscription() {
        return isSubscribed();
    }

    /**
     * Premium is the subscribed state: there is one subscription level.
     */
    public boolean isPremium() {
        return isSubscribed();
    }

    /**
     * True when the app is not free and has premium authorisation on, so it cannot be used
     * without a subscription.
     */
    public boolean isSubscriptionRequired() {
        Configuration configuration = Configuration.load(getContext());
        return !jsonConfiguration.getFreeApplication()
                && configuration != null
                && configuration.isPremiumAuthorisationEnabled();
    }

    /**
     * After a purchase through Google Play: subscribed at once, before the server has seen it. The
     * status time is kept, so the next startup response still settles the state.
     */
    public void setSubscribed() {
        store(true, getPreferences().getLong(KEY_STATUS_TIME, 0));
    }

    /**
     * Asks the server again; the answer arrives through the startup response.
     */
    public void refresh() {
        startupService.update();
    }

    /**
     * True when no status was ever stored or the stored one is older than STATUS_MAX_AGE_MS.
     */
    public boolean needsStatusUpdate() {
        long statusTime = getPreferences().getLong(KEY_STATUS_TIME, 0);
        return statusTime == 0 || System.currentTimeMillis() - statusTime > STATUS_MAX_AGE_MS;
    }

    /**
     * Forgets the subscription, e.g. on logout, and dates the (unsubscribed) state at statusTime;
     * 0 means never, so the next check asks the server.
     */
    public void reset(long statusTime) {
        getPreferences().edit().remove(KEY_OWNED).apply();
        store(false, statusTime);
    }

    /**
     * Called by the main screen once a startup response has arrived: a status that is still stale
     * is asked for again.
     */
    public void attach(Context context) {
        if (needsStatusUpdate()) {
            refresh();
        }
    }

    private static Context getContext() {
        return DiscipleApplication.getInstance();
    }

    private static SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(SubscriptionStatusManager.class.getName(), Context.MODE_PRIVATE);
    }
}
