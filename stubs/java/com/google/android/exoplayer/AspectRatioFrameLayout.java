// Stand-in for com.google.android.exoplayer.AspectRatioFrameLayout (ExoPlayer 1.x), which no
// registry serves. Measures itself to the set width/height ratio.
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AspectRatioFrameLayout extends FrameLayout {
    private float videoAspectRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float widthHeightRatio) {
        if (this.videoAspectRatio != widthHeightRatio) {
            this.videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoAspectRatio <= 0 || Float.isInfinite(videoAspectRatio) || Float.isNaN(videoAspectRatio)) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float viewAspectRatio = (float) width / height;
        // Any mismatch, however small, reshapes the view here, while ExoPlayer's own layout leaves
        // it alone when the ratios differ by at most one percent.
        if (viewAspectRatio > videoAspectRatio) {
            width = (int) (height * videoAspectRatio);
        } else {
            height = (int) (width / videoAspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
