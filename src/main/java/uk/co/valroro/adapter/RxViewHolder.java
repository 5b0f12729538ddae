/*
 * View holder that owns a RequestHelper for its Rx subscriptions. subscribe registers an
 * observable and action with it, and clearSubscriptions calls its unsubscribeAll.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import uk.co.valroro.helpers.RequestHelper;

public class RxViewHolder extends RecyclerView.ViewHolder {
    protected RequestHelper clearSubscriptions;

    public RxViewHolder(View view) {
        this(view, true);
    }

    public RxViewHolder(View view, boolean bind) {
        super(view);
        clearSubscriptions = new RequestHelper();
        // Passing false skips ButterKnife binding; the one-argument constructor always binds.
        if (bind) {
            ButterKnife.bind(this, view);
        }
    }

    public void clearSubscriptions() {
        clearSubscriptions.unsubscribeAll();
    }

    public <T> void subscribe(rx.Observable<T> call, rx.functions.Action1<T> action) {
        clearSubscriptions.subscribe(call, action);
    }
}
