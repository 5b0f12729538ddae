package uk.co.valroro.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The app's RecyclerView. While setInterceptTouchEvent(true) is on (a wall refreshing), it takes
 * every touch and ignores it, so the list can neither be scrolled nor tapped.
 */
public class DiscipleRecyclerView extends RecyclerView {

    private boolean interceptTouchEvent;

    public DiscipleRecyclerView(Context context) {
        super(context);
    }

    public DiscipleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscipleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return interceptTouchEvent || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return interceptTouchEvent || super.onTouchEvent(e);
    }
}
