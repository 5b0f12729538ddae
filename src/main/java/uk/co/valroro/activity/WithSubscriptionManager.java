package uk.co.valroro.activity;

import uk.co.valroro.subscription.SubscriptionManager;

/**
 * A host that owns a SubscriptionManager (billing connection) that views can use.
 */
public interface WithSubscriptionManager {
    SubscriptionManager getSubscription();
}
