// Stand-in for the Play Store in-app billing AIDL interface
// com.android.vending.billing.IInAppBillingService (billing API v3), which no registry serves.
// Stub.asInterface hands out a service that answers as for an unpaid user: no products, no
// purchases, and buying unavailable (response code 3). Only a test's own call to
// Stub.setServiceForTest can make it answer otherwise.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static IInAppBillingService service = new Unpaid();

        public static IInAppBillingService asInterface(IBinder obj) {
            return service;
        }

        /** For tests only: replaces the answers given by every later asInterface. */
        public static void setServiceForTest(IInAppBillingService testService) {
            service = testService != null ? testService : new Unpaid();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The default answers: nothing on sale, nothing bought, buying unavailable. */
    final class Unpaid extends Stub {
        private static final int RESULT_OK = 0;
        private static final int RESULT_BILLING_UNAVAILABLE = 3;

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return result;
        }
    }
}
