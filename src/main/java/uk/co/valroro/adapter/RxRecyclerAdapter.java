package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import rx.Subscription;

/**
 * Holds a set of Subscription. clearSubscriptions calls unsubscribe() on each, then empties the set.
 */
public abstract class RxRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Set<Subscription> subscriptions = new HashSet<>();

    public void clearSubscriptions() {
        for (Subscription s : subscriptions) {
            s.unsubscribe();
        }
        // Cleared after the loop, because removing from a HashSet while iterating it throws
        // ConcurrentModificationException.
        subscriptions.clear();
    }
}
