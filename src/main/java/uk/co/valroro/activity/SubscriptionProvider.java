/*
 * Exposes a SubscriptionManager to whatever object implements it.
 */
package uk.co.valroro.activity;

import uk.co.valroro.subscription.SubscriptionManager;

public interface SubscriptionProvider {
    SubscriptionManager getSubscription();
}
