package uk.co.valroro.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A caption field of the meme editor. MemeImageView reads its text, position, size and typeface
 * to paint the caption into the image.
 */
public class MemeEditText extends AppCompatEditText {

    public MemeEditText(Context context) {
        super(context);
    }

    public MemeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
