/*
 * Draws the container's children first, then paints a verified badge over them when
 * setVerified(true) has been called. The badge drawable is loaded on the first draw that needs it
 * and then kept.
 */
package uk.co.valroro.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import uk.co.valroro.horseriders.R;

/**
 * Holds an avatar image and, for verified users, draws the verified badge over its bottom right
 * corner.
 */
public class VerifiedImageHolder extends FrameLayout {

    private boolean verified;
    private Drawable badge;

    public VerifiedImageHolder(Context context) {
        super(context);
    }

    public VerifiedImageHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifiedImageHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view is redrawn only when the value actually changes.
     */
    public void setVerified(boolean verified) {
        if (this.verified != verified) {
            this.verified = verified;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the badge is painted on top of the avatar.
        super.dispatchDraw(canvas);
        if (!verified) {
            return;
        }
        if (badge == null) {
            badge = ContextCompat.getDrawable(getContext(), R.drawable.verified_badge);
            if (badge == null) {
                return;
            }
        }
        // A badge without an intrinsic size takes a third of the holder.
        int size = badge.getIntrinsicWidth() > 0 ? badge.getIntrinsicWidth() : getWidth() / 3;
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        // The badge is a square set inside the bottom right padding. For a 90 px holder whose
        // badge has no intrinsic width, the square is 30 px.
        badge.setBounds(right - size, bottom - size, right, bottom);
        badge.draw(canvas);
    }
}
