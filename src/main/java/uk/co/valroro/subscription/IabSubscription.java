package uk.co.valroro.subscription;

import com.google.gson.annotations.SerializedName;

/**
 * One item from the billing service's getSkuDetails reply (a subscription or a one-time product),
 * parsed with a plain Gson, so the field names are the billing JSON keys.
 */
public class IabSubscription {

    private String productId;
    /**
     * "subs" for a subscription, "inapp" for a one-time product.
     */
    private String type;
    private String price;
    @SerializedName("price_amount_micros")
    private long priceAmountMicros;
    @SerializedName("price_currency_code")
    private String priceCurrencyCode;
    private String title;
    private String description;
    /**
     * ISO 8601 periods, e.g. "P1M"; freeTrialPeriod is null when there is no trial.
     */
    private String subscriptionPeriod;
    private String freeTrialPeriod;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    @Override
    public String toString() {
        return "IabSubscription{" +
                "productId='" + productId + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", title='" + title + '\'' +
                ", subscriptionPeriod='" + subscriptionPeriod + '\'' +
                ", freeTrialPeriod='" + freeTrialPeriod + '\'' +
                '}';
    }
}
