/*
 * Base screen that injects its dependencies, owns a billing subscription helper and tracks Rx
 * subscriptions so they can be released together. onCreate must run first: it injects the fields
 * and creates subscriptionHelper and toastHelper, which every later callback uses. Subscriptions
 * go into one shared list that onPause empties and onResume refills, so a subscription only lives
 * from one resume to the next pause. Every activity except StartupActivity reports its pause and
 * resume to the application object.
 */
package uk.co.valroro.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.Subscription;

import uk.co.valroro.adapter.poll.Permission;
import uk.co.valroro.api.service.Service;
import uk.co.valroro.application.DefaultExceptionHandler;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.deeplink.DeepLinkNavigator;
import uk.co.valroro.dialog.ForceUpgradeDialog;
import uk.co.valroro.feed.Refreshable;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.ui.AppDialog;

@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity implements SubscriptionProvider, Refreshable {

    @Inject User user;
    @Inject DefaultExceptionHandler appState;
    @Inject SubscriptionStatusManager subscriptionManager;

    protected SubscriptionManager subscriptionHelper;
    protected List<Subscription> subscriptions = new ArrayList<>();

    private AppDialog toastHelper;
    private DiscipleApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the runtime class name, so a subclass is logged under its own name, not as
        // BaseActivity.
        Logger2.logInfo(getClass().getSimpleName());

        super.onCreate(savedInstanceState);

        DiscipleApplication.from(this);
        // Injection runs before anything else here reads user, appState or subscriptionManager, so
        // a subclass can use them once super.onCreate returns.
        DiscipleApplication.getComponent().inject(this);
        // Created and connected once per activity and unbound in onDestroy. getSubscription and
        // onActivityResult rely on it being set by this point.
        subscriptionHelper = new SubscriptionManager(this);
        subscriptionHelper.connect();
        application = (DiscipleApplication) getApplication();
        toastHelper = new AppDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases every handle added through subscribe. Clearing the list afterwards means a
        // handle is never unsubscribed twice on a later pause.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }

        subscriptions.clear();

        // StartupActivity is skipped here and in onResume, so it never reports a background or
        // resume to the application.
        if (!(this instanceof StartupActivity)) {
            application.onEnterBackground();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!(this instanceof StartupActivity)) {
            application.onActivityResume(this, this);
        }


        // Remade on each resume because onPause dropped the previous one. Every item is cast to
        // Exception and shown as the same fixed message, whatever the item holds.
        subscribe(appState.observe(),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Exception) o);
                    }

                    public void onError(Exception e) {
                        showMessage("No Internet Connection");
                    }
                });

        // Posting to a Handler built on the main thread runs the pending deep link after onResume
        // has returned, not inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                DeepLinkNavigator.launchPendingSection(BaseActivity.this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with connect() in onCreate. Nothing here uses subscriptionHelper after this point.
        subscriptionHelper.unbindBillingService();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Billing results are forwarded only after the superclass has handled the call, for every
        // request code.
        subscriptionHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The handle is kept so onPause can release it. A call made before a pause is not renewed on
     * resume, so calls that must last belong in onResume.
     */
    protected <T> void subscribe(Observable<T> observable, Action1<T> handler) {
        subscriptions.add(observable.subscribe(handler));
    }

    protected <T> void subscribeToService(Service<T, ?> service, Action1<T> handler) {
        // Service streams join the same tracked list and end at the next pause.
        subscribe(service.asObservable(), handler);
    }

    protected boolean hasAccess() {
        return Permission.Companion.confirmed(user,this).check();
    }

    @Override
    public SubscriptionManager getSubscription() {
        return subscriptionHelper;
    }

    // Shows the force-upgrade dialog once; its button closes the app's task.
    @Override
    public void refresh() {
        Logger2.logEmpty();

        // The tag lookup stops repeated refresh calls from stacking dialogs. On the first call the
        // lookup returns null, so a new dialog is shown. On a second call it finds that dialog,
        // isAdded is true, and nothing happens.
        if (!isFinishing()) {
            ForceUpgradeDialog dialog = (ForceUpgradeDialog) getFragmentManager().findFragmentByTag("forceUpgradeDialog");
            if (dialog == null) dialog = new ForceUpgradeDialog();
            if (!dialog.isAdded()) {
                dialog.show(getFragmentManager(), "forceUpgradeDialog");
                dialog.setOnUpgradeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAffinity();
                    }
                });
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup and inflation for this activity goes through the Calligraphy
        // wrapper.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // A fresh helper handles each result. All request codes go to the media-permission
        // handler, with null as its first argument.
        PermissionHelper permissionHelper = new PermissionHelper();
        permissionHelper.handleMediaPermissionsReturnValue(null, this,
                requestCode, permissions, grantResults);
    }

    /**
     * Public methods below show messages from outside this class
     */

    public void showMessage(String text) {
        // toastHelper is set in onCreate, so these three methods work only after that.
        toastHelper.showMessage(text);
    }

    public void showErrorMessage(String message) {
        toastHelper.showError(message);
    }

    public void showMessageResource(int resId) {
        toastHelper.showMessageRes(resId);
    }



}
