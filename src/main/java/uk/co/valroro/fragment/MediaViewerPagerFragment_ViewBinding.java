/*
 * ButterKnife binding for MediaViewerPagerFragment: the constructor takes the ViewPager from the
 * inflated view, throwing if R.id.pager is missing or not a ViewPager, and unbind clears it,
 * throwing if called twice.
 */
package uk.co.valroro.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class MediaViewerPagerFragment_ViewBinding implements Unbinder {
  private MediaViewerPagerFragment target;

  public MediaViewerPagerFragment_ViewBinding(MediaViewerPagerFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MediaViewerPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
