/*
 * Finds the fragment's play view, sends its clicks to the fragment's play method through a
 * listener that drops rapid repeat taps, and removes that listener again on unbind.
 */
package uk.co.valroro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class VideoViewerFragment_ViewBinding implements Unbinder {
    private VideoViewerFragment target;

    private View playView;

    public VideoViewerFragment_ViewBinding(final VideoViewerFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.play, "method 'play'");
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play();
            }
        });
    }

    @Override
    public void unbind() {
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        playView.setOnClickListener(null);
        playView = null;
    }
}
