package uk.co.valroro.fragment;

import com.facebook.login.LoginResult;

import rx.Observable;
import rx.functions.Action1;

import uk.co.valroro.api.service.Service;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.subscription.SubscriptionStatusManager;

/**
 * A Facebook-login fragment that may consume the back press of its host (see onBackPressed).
 * Subscriptions made through subscribe and subscribeToService go through requestHelper, so they
 * end at the next onPause.
 */
public class FacebookFragment extends FacebookBaseFragment {

    /**
     * Returns true when the fragment consumed the back press. By default it does not.
     */
    public boolean onBackPressed() {
        return false;
    }

    public <T> void subscribe(Observable<T> observable, Action1<T> action) {
        requestHelper.subscribe(observable, action);
    }

    /**
     * Listens to the service's results only; its errors come through errorObservable.
     */
    public <T> void subscribeToService(Service<T, ?> service, Action1<T> action) {
        requestHelper.request(service, action);
    }

    /**
     * Called once a Facebook login succeeded, before the app's own login starts; the result is
     * logged.
     */
    protected void setLoginMode(LoginResult result) {
        logLoginResult(result);
    }

    public NavHelper getNavHelper() {
        return sessionHelper;
    }

    public SubscriptionStatusManager getSubscriptionStatusManager() {
        return subscriptionStatus;
    }
}
