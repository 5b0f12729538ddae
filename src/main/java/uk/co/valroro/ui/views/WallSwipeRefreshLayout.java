package uk.co.valroro.ui.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * A pull-to-refresh wrapper whose scrolling content may sit deeper than its direct child: the
 * pull only starts when that content is scrolled to its top.
 */
public class WallSwipeRefreshLayout extends SwipeRefreshLayout {

    private final View scrollingView;

    public WallSwipeRefreshLayout(Context context, View scrollingView) {
        super(context);
        this.scrollingView = scrollingView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollingView != null) {
            return scrollingView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
