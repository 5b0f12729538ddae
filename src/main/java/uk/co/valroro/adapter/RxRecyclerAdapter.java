package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import rx.f_2;

/**
 * Holds a set of f_2. clearSubscriptions calls b() on each, then empties the set.
 */
public abstract class RxRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Set<f_2> subscriptions = new HashSet<>();

    public void clearSubscriptions() {
        for (f_2 s : subscriptions) {
            s.b();
        }
        // Cleared after the loop, because removing from a HashSet while iterating it throws
        // ConcurrentModificationException.
        subscriptions.clear();
    }
}
