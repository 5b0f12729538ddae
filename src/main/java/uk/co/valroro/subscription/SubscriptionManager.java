/*
 * Wraps the Play in-app billing service: it binds the service, lists product and subscription
 * details, reads owned purchases, starts the buy flow and reports purchases to the server through
 * DiscipleApi. Call connect() and wait for BillingListener.onBillingConnected before querying or
 * buying, because billing calls dereference billingService, which is null until the connection
 * fires. A purchase spans two calls. launchPurchaseFlow stores the type and callback, then the
 * host forwards its activity result to onActivityResult, which parses the purchase, sends it in
 * the background and notifies the callback. syncPurchases re-reports every owned purchase off the
 * main thread.
 */
package uk.co.valroro.subscription;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

import rx.functions.Action1;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.PurchaseRequest;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.AccountHelper;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;

public class SubscriptionManager {

    @Inject UserAccountService userAccountService;

    /**
     * Used both on the caller's thread and from the background tasks in syncPurchases and
     * sendPurchaseToServer.
     */
    @Inject DiscipleApi api;

    /**
     * Set by setBillingListener; while it is null, a connection only stores billingService.
     */
    private BillingListener billingListener;

    private final FragmentActivity host;

    /**
     * Null until onServiceConnected and again after onServiceDisconnected. fetchDetails swallows
     * the resulting NullPointerException and returns an empty list, but getInAppPurchases and
     * getSubscriptionPurchases catch only RemoteException, so calling them before connection
     * throws.
     */
    private IInAppBillingService billingService;

    /**
     * Written by launchPurchaseFlow and read by notifyPurchaseFinished; a second purchase launched
     * before the first result arrives replaces it.
     */
    private PurchaseCallback purchaseCallback;

    /**
     * Type string of the last launched purchase, passed both to getBuyIntent and to
     * PurchaseRequest.createRequest; sendPurchaseToServer reads it when its background task runs,
     * not when the purchase finished.
     */
    private String pendingSubscriptionType;

    @Inject
    SubscriptionStatusManager subscriptionConfig;


    /**
     * Called from onServiceConnected, or at once from setBillingListener if the service is already
     * bound.
     */
    public interface BillingListener {
        void onBillingConnected();
    }

    /**
     * Its only method is invoked by notifyPurchaseFinished after a parsed purchase result has been
     * handed to the background sender.
     */
    public interface PurchaseCallback {
        void getActivityHost();
    }

    public SubscriptionManager(FragmentActivity host) {
        this.host = host;
        DiscipleApplication.from(host);
        DiscipleApplication.getComponent().inject(this);
    }

    /**
     * Runs on a background task. It reports every owned purchase to the server, then, only when
     * user is null, fetches the user account and saves it with host. The callback receives true
     * when the billing service listed at least one owned purchase of either kind, and false when
     * none were listed or reporting threw. It runs from onPostExecute and must not be null.
     */
    public void syncPurchases(final User user, final Action1<Boolean> callback) {
        Logger2.logEmpty();

        new io.fabric.sdk.android.services.concurrency.AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {

                boolean result = false;

                try {
                    // Exceptions here, such as billingService still being null, are printed and
                    // leave result false, while the account refresh below still runs.
                    result = reportPendingPurchases();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Request user account data unless a user is provided.
                if(null == user ) {
                    try {
                        // A RetrofitError is only counted; other exceptions from this call are not
                        // caught here.
                        api.getUserAccount().getUser().save(host);
                    } catch (RetrofitError ex) {
                        Logger2.countFromCaller(ex.getMessage());
                    }
                }


                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                callback.call(result);
            }
        }.execute();

    }



    /**
     * Reports in-app purchases first, then subscriptions, each built with its own PurchaseRequest
     * factory. Entries lacking a product ID or purchase token are skipped, and a RetrofitError on
     * one send is only logged, so the rest still go out. The return value only reflects whether
     * anything was listed: a lone subscription with a null token is skipped yet still yields true.
     */
    private boolean reportPendingPurchases() {
        Logger2.logEmpty();
        String packageName = getPackageName(host);
        List<IabPurchase> productList = getInAppPurchases();
        for (IabPurchase product : productList) {
            Logger2.logWarning(product);

            if ((product.getProductId() != null) && (product.getPurchaseToken() != null)) {
                PurchaseRequest request = PurchaseRequest.createProductRequest(
                        packageName, product.getProductId(), product.getPurchaseToken());

                Logger2.logWarning(request);


                try {
                    api.purchase(request);
                    Logger2.logInfo("Product: " + request + " Sent to the server");
                } catch (RetrofitError ex) {
                    Logger2.logInfo("Error reporting purchase: " + request + " , probably is non-existant and you should not worry about it");
                }
            }
        }

        final List<IabPurchase> subscriptionList = getSubscriptionPurchases();
        for (IabPurchase product : subscriptionList) {
            Logger2.logWarning(product);

            if ((product.getProductId() != null) && (product.getPurchaseToken() != null)) {
                PurchaseRequest request = PurchaseRequest.createSubscriptionRequest(
                        packageName, product.getProductId(), product.getPurchaseToken());

                Logger2.logWarning(request);

                try {
                    api.purchase(request);
                    Logger2.logInfo("Subscription: " + request + " Sent to the server");
                } catch (RetrofitError ex) {
                    Logger2.logInfo("Error reporting purchase: " + request + " , probably is non-existant and you should not worry about it");
                }
            }
        }

        // Example: an empty in-app list and two subscriptions give !(true && false), which is
        // true.
        return !(productList.isEmpty() && subscriptionList.isEmpty());
    }

    /**
     * Looks the package name up through PackageManager; a NameNotFoundException becomes a
     * RuntimeException, which syncPurchases catches around reportPendingPurchases.
     */
    private static String getPackageName(Context context) {
        String packageName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
        return packageName;
    }

    /**
     * Keeps billingService in step with the binding: it is assigned on connect and cleared on
     * disconnect.
     */
    private ServiceConnection billingConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.logPair("SubscriptionManager", this);
            billingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger2.logPair("SubscriptionManager", this);
            // Assigned before the listener runs, so onBillingConnected may query or buy straight
            // away.
            billingService = IInAppBillingService.Stub.asInterface(service);
            if (null != billingListener)
                billingListener.onBillingConnected();

        }
    };

    public void connect() {
        Logger2.logWarning(this);
        bindBillingService();
    }

    /**
     * Fires the listener immediately when the service is already bound, so it may be registered
     * before or after connect(); in the bound case a null listener throws.
     */
    public void setBillingListener(BillingListener billingListener) {
        this.billingListener = billingListener;
        if (billingService != null)
            this.billingListener.onBillingConnected();
    }

    protected void bindBillingService() {
        Logger2.logWarning(this);
        // setPackage makes the intent explicit, which newer Android versions require for
        // bindService.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE creates the service if needed; the result arrives later through
        // billingConnection, not on return.
        host.bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only while a service instance is held; billingService itself is left as it was.
     */
    public void unbindBillingService() {
        Logger2.logWarning(this);
        if (billingService != null) {
            host.unbindService(billingConnection);
        }
    }

    /**
     * Subscriptions are queried with type "subs" and listed before products queried with "inapp";
     * each query is a separate remote call.
     */
    public List<IabSubscription> getAvailableSubscriptions(Configuration config) {
        List<IabSubscription> all = new ArrayList<IabSubscription>();
        all.addAll(querySubscriptions(config.getIap().getAndroidSubscriptions()));
        all.addAll(queryProducts(config.getIap().getAndroidProducts()));
        return all;
    }

    /**
     * The same premium ID array is queried once as subscriptions and once as in-app products, so
     * an ID is listed if either query returns details for it.
     */
    public List<IabSubscription> getPremiumSubscriptions(Configuration config) {
        List<IabSubscription> list = querySubscriptions(config.getIap().getAndroidPremiumAsArray());
        list.addAll(queryProducts(config.getIap().getAndroidPremiumAsArray()));
        return list;
    }

    public List<IabSubscription> querySubscriptions(String[] subscriptions) {
        Logger2.logEmpty();
        return fetchDetails(host, billingService, subscriptions, "subs");
    }

    public List<IabSubscription> queryProducts(String[] products) {
        Logger2.logEmpty();
        return fetchProductDetails(host, billingService, products);
    }


    public static List<IabSubscription> fetchSubscriptionDetails(final Activity host, final IInAppBillingService billingService, String[] subscriptions) {
        return fetchDetails(host, billingService, subscriptions, "subs");
    }

    public static List<IabSubscription> fetchProductDetails(final Activity host, final IInAppBillingService billingService, String[] products) {
        return fetchDetails(host, billingService, products, "inapp");
    }

    /**
     * Sends the IDs in one ITEM_ID_LIST bundle using billing API version 3, then turns each
     * DETAILS_LIST entry into an IabSubscription with Gson. A null ID array returns an immutable
     * empty list, and a non-zero response code returns an empty list. Any exception, including a
     * null billingService, is printed and the items parsed so far are returned.
     */
    public static List<IabSubscription> fetchDetails(final Activity host, final IInAppBillingService billingService, String[] subscriptions, String type) {
        if (null == subscriptions) return Collections.emptyList();
        Bundle queryBundle = new Bundle();
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(Arrays.asList(subscriptions));
        queryBundle.putStringArrayList("ITEM_ID_LIST", list);
        List<IabSubscription> subscriptionList = new ArrayList<IabSubscription>();

        Gson gson = new GsonBuilder().create();

        try {
            Bundle skuDetails = billingService.getSkuDetails(3, host.getPackageName(),
                    type, queryBundle);

            int response = skuDetails.getInt("RESPONSE_CODE");
            Logger2.logWarning(response);
            if (response == 0) {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");
                Logger2.logWarning(responseList);
                for (String thisResponse1 : responseList) {
                    Logger2.logInfo(thisResponse1);
                    IabSubscription product = gson.fromJson(thisResponse1, IabSubscription.class);
                    Logger2.logWarning(product);
                    // Drop the trailing parenthesised part of the title
                    String title1 = product.getTitle();
                    // Keeps everything before the last '(', so "Gold (Example App)" becomes "Gold
                    // " with the space kept. A title with no '(' gives lastIndexOf -1 and
                    // substring throws; the catch below then ends the loop, dropping that item and
                    // all after it.
                    product.setTitle(title1.substring(0, title1.lastIndexOf('(')));
                    subscriptionList.add(product);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Logger2.logWarning(subscriptionList);
        return subscriptionList;
    }

    /**
     * Reads owned in-app purchases with a null continuation token and never reads one back, so
     * only the single returned bundle is parsed. Only RemoteException is caught: a null
     * billingService or malformed JSON propagates to the caller.
     */
    public List<IabPurchase> getInAppPurchases() {
        Logger2.logEmpty();
        List<IabPurchase> subscriptionList = new ArrayList<IabPurchase>();
        Gson gson = new GsonBuilder().create();

        try {
            Bundle skuDetails = billingService.getPurchases(3, host.getPackageName(),
                    "inapp", null);

            int response = skuDetails.getInt("RESPONSE_CODE");
            Logger2.logWarning(response);
            if (response == 0) {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                Logger2.logWarning(responseList);
                for (String thisResponse1 : responseList) {
                    IabPurchase product = gson.fromJson(thisResponse1, IabPurchase.class);
                    Logger2.logWarning(product);
                    subscriptionList.add(product);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return subscriptionList;
    }

    /**
     * Works like getInAppPurchases but for type "subs"; the purchase data still comes from
     * INAPP_PURCHASE_DATA_LIST.
     */
    public List<IabPurchase> getSubscriptionPurchases() {
        Logger2.logEmpty();
        List<IabPurchase> subscriptionList = new ArrayList<IabPurchase>();
        Gson gson = new GsonBuilder().create();

        try {
            Bundle skuDetails = billingService.getPurchases(3, host.getPackageName(),
                    "subs", null);

            int response = skuDetails.getInt("RESPONSE_CODE");
            Logger2.logWarning(response);
            if (response == 0) {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                Logger2.logWarning(responseList);
                for (String thisResponse1 : responseList) {
                    IabPurchase product = gson.fromJson(thisResponse1, IabPurchase.class);
                    Logger2.logWarning(product);
                    subscriptionList.add(product);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return subscriptionList;
    }


    /**
     * In-app purchases come before subscriptions in the combined list; an exception from either
     * call propagates.
     */
    public List<IabPurchase> getAllPurchases() {
        Logger2.logEmpty();
        List<IabPurchase> all = new ArrayList<IabPurchase>();
        all.addAll(getInAppPurchases());
        all.addAll(getSubscriptionPurchases());
        return all;
    }

    /**
     * The product's own type goes to getBuyIntent and is kept for the server report, so
     * subscriptions and in-app items share this path.
     */
    public void purchaseSubscription(IabSubscription product, PurchaseCallback callback) {
        Logger2.logWarning(product);
        launchPurchaseFlow(product.getProductId(), callback, product.getType());
    }

    /**
     * Stores the type and callback before asking for a buy intent, because onActivityResult and
     * sendPurchaseToServer read them later. Any failure, such as a null service or a null bundle,
     * is counted and the user sees no dialog.
     */
    private void launchPurchaseFlow(String product, PurchaseCallback callback, String type) {
        Logger2.logInfo(product);
        pendingSubscriptionType = type;
        purchaseCallback = callback;
        Bundle buyIntentBundle = null;
        try {
            buyIntentBundle = billingService.getBuyIntent(
                    3, host.getPackageName(),
                    product, type, "");
            handleBuyIntentResult(buyIntentBundle);
        }catch (Exception e){
            Logger2.countFromCaller(e.getMessage());
        }

    }

    private void handleBuyIntentResult(Bundle buyIntentBundle) {
        // Billing response codes; 0 means the buy intent is ready
        switch (buyIntentBundle.getInt("RESPONSE_CODE")) {
            case 1:
            case 2:
            case 4:
            case 8:
                new AccountHelper().createDialog(host, "Item purchase: Geneal Error", false, false).show();
                break;
            case 3:
            case 5:
            case 6:
                new AccountHelper().createDialog(host, "Error buying product", false, false).show();
                break;
            case 7:
                new AccountHelper().createDialog(host, "Item already owned", false, false).show();
                break;
            case 0:
                // Request code 1001 must match the check in onActivityResult; the result is
                // delivered to the host activity, not to this class.
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                Logger2.logWarning(pendingIntent);
                try {
                    host.startIntentSenderForResult(pendingIntent.getIntentSender(),
                            1001, new Intent(),
                            0, 0, 0);
                } catch (Exception e){
                    // A failed launch is only printed; no dialog is shown and the stored callback
                    // is never called.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The host activity must forward its onActivityResult here. For request code 1001 the extras
     * are read before resultCode is checked, so intentData must be non-null even when the user
     * cancels; only RESULT_OK goes on to handlePurchaseData.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {

        Logger2.logPair(requestCode, resultCode);
        if (requestCode == 1001) {
            String purchaseData = intentData.getStringExtra("INAPP_PURCHASE_DATA");
            Logger2.logInfo(purchaseData);
            String dataSignature = intentData.getStringExtra("INAPP_DATA_SIGNATURE");
            Logger2.logInfo(dataSignature);

            // A cancelled or failed flow leaves purchaseCallback uncalled.
            if (resultCode == Activity.RESULT_OK) {
                handlePurchaseData(purchaseData);
            }
        }
    }

    /**
     * Parses the purchase JSON. getString throws on a missing key, so malformed data or an absent
     * productId, packageName or purchaseToken ends in the catch, with nothing sent and no
     * callback.
     */
    public void handlePurchaseData(String purchaseData) {
        try {
            JSONObject purchase = new JSONObject(purchaseData);
            String productId = purchase.getString("productId");


            String packageName = purchase.getString("packageName");
            String purchaseToken = purchase.getString("purchaseToken");

            if (productId != null && packageName != null && purchaseToken != null) {
                sendPurchaseToServer(productId, packageName, purchaseToken);
                // Runs right after the send is queued, not after the server answers, so the
                // callback cannot tell whether the report succeeded.
                notifyPurchaseFinished();
            }
        } catch (JSONException e) {
            Logger2.logInfo("Failed to parse purchase data.");
            e.printStackTrace();
        }
    }

    /**
     * Builds the request inside the background task from the saved pendingSubscriptionType and the
     * given values, so a new purchase launched before it runs changes the type sent. Any exception
     * from the API is printed and dropped, and nothing reports the outcome.
     */
    public void sendPurchaseToServer(final String productId, final String packageName, final String purchaseToken) {
        new io.fabric.sdk.android.services.concurrency.AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                PurchaseRequest purchaseRequest = PurchaseRequest.createRequest(
                        packageName, pendingSubscriptionType, productId, purchaseToken);
                try {
                    api.purchase(purchaseRequest);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        }.execute();
    }




    /**
     * Does nothing when the last purchase was launched without a callback.
     */
    protected void notifyPurchaseFinished() {
        if(null != purchaseCallback) {
            purchaseCallback.getActivityHost();
        }
    }
}
