package uk.co.valroro.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView for video that fills itself with the video, cropping what overflows. Alignment
 * says which part stays in view on the overflowing axis.
 */
public class ExoTextureView extends TextureView {

    public enum Alignment {
        START, CENTER, END
    }

    private int videoWidth;
    private int videoHeight;
    private Alignment alignment = Alignment.CENTER;

    public ExoTextureView(Context context) {
        super(context);
    }

    public ExoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoSize(int width, int height, Alignment alignment) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.alignment = alignment;
        updateTransform();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    private void updateTransform() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // The texture is stretched to the view by default; scale it back to the video's aspect
        // ratio, large enough to cover the view.
        float scale = Math.max(viewWidth / (float) videoWidth, viewHeight / (float) videoHeight);
        float scaleX = videoWidth * scale / viewWidth;
        float scaleY = videoHeight * scale / viewHeight;
        float overflowX = viewWidth * scaleX - viewWidth;
        float overflowY = viewHeight * scaleY - viewHeight;

        float dx;
        float dy;
        switch (alignment) {
            case START:
                dx = 0;
                dy = 0;
                break;
            case END:
                dx = -overflowX;
                dy = -overflowY;
                break;
            case CENTER:
            default:
                dx = -overflowX / 2;
                dy = -overflowY / 2;
                break;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        matrix.postTranslate(dx, dy);
        setTransform(matrix);
    }
}
