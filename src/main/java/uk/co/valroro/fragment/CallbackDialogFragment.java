/*
 * Base for dialog fragments that hand one value of type T back to a caller-set Action1. Subclasses
 * name a layout, and onCreateDialog inflates it into a title-less Dialog and binds the fragment's
 * views with ButterKnife. Subclasses pass their outcome to deliverResult. A result delivered
 * before setListener is called is dropped.
 */
package uk.co.valroro.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import rx.functions.Action1;

public abstract class CallbackDialogFragment<T> extends DialogFragment {

    protected Action1<T> listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View contentView = getActivity().getLayoutInflater().inflate(getLayoutId(), null);
        final Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        return dialog;
    }

    public void setListener(Action1<T> listener) {
        this.listener = listener;
    }

    protected void deliverResult(T result) {
        if (listener != null) {
            listener.call(result);
        }
    }

    protected abstract int getLayoutId();

    public void show(FragmentActivity fa) {
        fa.getSupportFragmentManager().beginTransaction().add(this, "").commit();
    }
}
