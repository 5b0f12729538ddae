package uk.co.valroro.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the meme's image; drawMemeText paints the caption fields into the image where they sit
 * over this view, so the view's drawing cache holds the finished meme.
 */
public class MemeImageView extends AppCompatImageView {

    public MemeImageView(Context context) {
        super(context);
    }

    public MemeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each field's text is painted in its typeface, size and colour, outlined in black, at the
     * field's place over this view; the fields themselves are then hidden so they are not drawn
     * twice. Empty fields are skipped.
     */
    public void drawMemeText(EditText... fields) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The image as currently shown, at this view's size.
        draw(canvas);

        int[] viewLocation = new int[2];
        getLocationInWindow(viewLocation);
        for (EditText field : fields) {
            if (field == null || field.getText() == null || field.getText().length() == 0) {
                continue;
            }
            int[] fieldLocation = new int[2];
            field.getLocationInWindow(fieldLocation);
            int left = fieldLocation[0] - viewLocation[0] + field.getPaddingLeft();
            int top = fieldLocation[1] - viewLocation[1] + field.getPaddingTop();
            int width = Math.max(field.getWidth() - field.getPaddingLeft() - field.getPaddingRight(), 1);

            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(field.getTypeface());
            paint.setTextSize(field.getTextSize());

            String text = field.getText().toString();
            canvas.save();
            canvas.translate(left, top);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(field.getTextSize() / 12f, 1f));
            paint.setColor(0xff000000);
            new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false).draw(canvas);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(field.getCurrentTextColor());
            new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false).draw(canvas);
            canvas.restore();

            field.setVisibility(View.INVISIBLE);
        }

        setScaleType(ScaleType.FIT_XY);
        setImageBitmap(result);
        // The cache is rebuilt from the new image the next time it is read.
        destroyDrawingCache();
    }
}
