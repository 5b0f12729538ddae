package uk.co.valroro.api.request;

/**
 * Reports a Google Play purchase to the server, which checks the token with Google. type is the
 * billing item type: "inapp" for a one-time product, "subs" for a subscription.
 */
public class PurchaseRequest {

    public static final String TYPE_PRODUCT = "inapp";
    public static final String TYPE_SUBSCRIPTION = "subs";

    private final String packageName;
    private final String type;
    private final String productId;
    private final String purchaseToken;

    private PurchaseRequest(String packageName, String type, String productId, String purchaseToken) {
        this.packageName = packageName;
        this.type = type;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public static PurchaseRequest createRequest(String packageName, String type, String productId, String purchaseToken) {
        return new PurchaseRequest(packageName, type, productId, purchaseToken);
    }

    public static PurchaseRequest createProductRequest(String packageName, String productId, String purchaseToken) {
        return createRequest(packageName, TYPE_PRODUCT, productId, purchaseToken);
    }

    public static PurchaseRequest createSubscriptionRequest(String packageName, String productId, String purchaseToken) {
        return createRequest(packageName, TYPE_SUBSCRIPTION, productId, purchaseToken);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        // The token is left out; it is a credential.
        return "PurchaseRequest{" +
                "packageName='" + packageName + '\'' +
                ", type='" + type + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
