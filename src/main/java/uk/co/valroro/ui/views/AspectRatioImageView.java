/*
 * Measures like a plain image view, then sets the height from the drawable's aspect ratio at the
 * measured width. The height is left as measured when the height spec is EXACTLY or the drawable
 * is missing or has no intrinsic size. An AT_MOST limit caps the derived height.
 */
package uk.co.valroro.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * An image view whose height follows its drawable's aspect ratio at the measured width, unless
 * the height is given exactly.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that getMeasuredWidth holds the width used below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (drawable == null || View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        // Integer math truncates: width 1080 with a 400×300 drawable gives 1080 × 300 / 400 = 810.
        int height = width * drawableHeight / drawableWidth;
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
            // With AT_MOST 600, 810 becomes 600 while the width stays 1080, so the ratio is then
            // not kept.
            height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
}
