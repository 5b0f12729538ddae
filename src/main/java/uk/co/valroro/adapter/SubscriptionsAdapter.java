/*
 * Lists in-app subscriptions in a RecyclerView, one item_subscription row each with title and
 * price. setSubscriptions swaps the list and redraws every row. A row tap passes that row's
 * subscription and the stored purchase callback to SubscriptionManager.purchaseSubscription, which
 * owns the purchase flow from there.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.subscription.IabSubscription;
import uk.co.valroro.subscription.SubscriptionManager;

/**
 * The premium subscriptions on a paywall, one row each with title and price. A tap starts the
 * purchase through the SubscriptionManager; the result goes to the purchase callback. With no
 * manager, taps do nothing.
 */
public class SubscriptionsAdapter extends RecyclerView.Adapter<SubscriptionsAdapter.ViewHolder> {

    private List<IabSubscription> subscriptions;
    private final SubscriptionManager.PurchaseCallback purchaseCallback;
    private final SubscriptionManager subscriptionManager;
    private final Tracking tracking;

    public SubscriptionsAdapter(List<IabSubscription> subscriptions, SubscriptionManager.PurchaseCallback purchaseCallback,
                                SubscriptionManager subscriptionManager, Tracking tracking) {
        // A null list becomes an empty ArrayList, so getItemCount and onBindViewHolder never see
        // null. For example, PostElementSubscribeHolder passes null and shows zero rows until
        // billing is ready.
        this.subscriptions = subscriptions == null ? new ArrayList<IabSubscription>() : subscriptions;
        this.purchaseCallback = purchaseCallback;
        this.subscriptionManager = subscriptionManager;
        this.tracking = tracking;
    }

    public void setSubscriptions(List<IabSubscription> subscriptions) {
        // Same null rule as the constructor. The given list is kept by reference, so later changes
        // to it appear only after another notify.
        this.subscriptions = subscriptions == null ? new ArrayList<IabSubscription>() : subscriptions;
        // The old and new lists are not compared, so all rows are redrawn.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The final local lets the click listener, made anew on each bind, capture this row's
        // subscription rather than a position that may shift.
        final IabSubscription subscription = subscriptions.get(position);
        holder.title.setText(subscription.getTitle());
        holder.price.setText(subscription.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a manager the tap is ignored and the purchase callback is never called.
                if (subscriptionManager != null) {
                    subscriptionManager.purchaseSubscription(subscription, purchaseCallback);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero when the list is empty, which is the case until a non-empty list is set.
        return subscriptions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            // The casts assume item_subscription's subscription_title and subscription_price views
            // are TextViews.
            title = (TextView) itemView.findViewById(R.id.subscription_title);
            price = (TextView) itemView.findViewById(R.id.subscription_price);
        }
    }
}
