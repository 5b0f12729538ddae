// Stand-in for com.ortiz.touch.TouchImageView (TouchImageView by Mike Ortiz), which no registry
// serves. It is a plain ImageView that keeps the zoom limit; no pinch zoom.
package com.ortiz.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    private float minScale = 1f;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMinZoom(float min) {
        minScale = min;
    }
}
