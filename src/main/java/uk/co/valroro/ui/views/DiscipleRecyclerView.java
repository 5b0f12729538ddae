package uk.co.valroro.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's RecyclerView.
 */
public class DiscipleRecyclerView extends RecyclerView {

    public DiscipleRecyclerView(Context context) {
        super(context);
    }

    public DiscipleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscipleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
