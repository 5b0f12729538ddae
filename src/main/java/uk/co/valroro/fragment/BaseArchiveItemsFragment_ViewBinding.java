/*
 * Connects BaseArchiveItemsFragment to its inflated view. The constructor looks up each optional
 * view by id and stores it in the fragment's fields, leaving null for any view the chosen layout
 * lacks. It also routes taps on all_content through a debouncing listener to allContent. unbind
 * clears those fields and the listener. It may run only once, and a second call throws.
 */
package uk.co.valroro.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class BaseArchiveItemsFragment_ViewBinding implements Unbinder {
  private BaseArchiveItemsFragment target;

  /**
   * Kept so unbind can remove the click listener; null when the layout has no all_content view.
   */
  private View allContentView;

  public BaseArchiveItemsFragment_ViewBinding(final BaseArchiveItemsFragment target,
      View source) {
    this.target = target;

    View view;
    target.allFilter = Utils.findOptionalViewAsType(source, R.id.archive_filter_all, "field 'allFilter'", TextView.class);
    target.photoFilter = Utils.findOptionalViewAsType(source, R.id.archive_filter_photo, "field 'photoFilter'", TextView.class);
    target.videoFilter = Utils.findOptionalViewAsType(source, R.id.archive_filter_video, "field 'videoFilter'", TextView.class);
    target.liveFilter = Utils.findOptionalViewAsType(source, R.id.archive_filter_live, "field 'liveFilter'", TextView.class);
    target.secondaryImage = Utils.findOptionalViewAsType(source, R.id.secondary_image, "field 'secondaryImage'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findOptionalViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.collapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Looked up as a plain View, so it stays null when the layout lacks it.
    target.loading = source.findViewById(R.id.loading);
    target.errorDescription = Utils.findOptionalViewAsType(source, R.id.error_description, "field 'errorDescription'", TextView.class);
    view = source.findViewById(R.id.all_content);
    // The listener is attached only when the view exists, matching the @Optional annotation on
    // allContent.
    if (view != null) {
      allContentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.allContent();
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseArchiveItemsFragment target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allFilter = null;
    target.photoFilter = null;
    target.videoFilter = null;
    target.liveFilter = null;
    target.secondaryImage = null;
    target.title = null;
    target.description = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.appbar = null;
    target.loading = null;
    target.errorDescription = null;

    if (allContentView != null) {
      allContentView.setOnClickListener(null);
      allContentView = null;
    }
  }
}
