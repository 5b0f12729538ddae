/*
 * Keeps a uniform scale matrix that makes the image cover the padded content area. The matrix is
 * worked out again whenever the frame changes or a drawable is set, since either can change the
 * needed scale. No translation is applied, so the image's top-left corner stays at the content's
 * top-left.
 */
package uk.co.valroro.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that scales its image to fill the view and crops what overflows at the bottom
 * or right, so the top of the image is always shown.
 */
public class CroppedImage extends AppCompatImageView {

    public CroppedImage(Context context) {
        super(context);
        // MATRIX makes the view draw with the matrix that updateMatrix sets.
        setScaleType(ScaleType.MATRIX);
    }

    public CroppedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public CroppedImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Super runs first so getWidth and getHeight give the new bounds.
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable may have another size; without this the old scale would stay until the
        // next frame change.
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the size is 0; setFrame calls again once bounds exist.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // The larger ratio covers both axes: a 300×200 area with a 100×100 drawable gives max(3,
        // 2) = 3, drawing 300×300 with 100 px cut at the bottom.
        float scale = Math.max(viewWidth / (float) drawableWidth, viewHeight / (float) drawableHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }
}
