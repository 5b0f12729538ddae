/*
 * ButterKnife view binding for MagazineFragment: the constructor assigns the two tile layouts and
 * the CroppedImage from the inflated view, each lookup throwing if its id is missing or of the
 * wrong type, and unbind clears them.
 */
package uk.co.valroro.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.view.CroppedImage;

public class MagazineFragment_ViewBinding implements Unbinder {
  private MagazineFragment target;

  public MagazineFragment_ViewBinding(MagazineFragment target, View source) {
    this.target = target;

    target.magazineFan = Utils.findRequiredViewAsType(source, R.id.magazine_fan, "field 'magazineFan'", RelativeLayout.class);
    target.magazineArtist = Utils.findRequiredViewAsType(source, R.id.magazine_artist, "field 'magazineArtist'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.magazine_image, "field 'imageView'", CroppedImage.class);
  }

  @Override
  public void unbind() {
    MagazineFragment target = this.target;
    // Unbinding twice throws; the first call drops the fragment reference before nulling its
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magazineFan = null;
    target.magazineArtist = null;
    target.imageView = null;
  }
}
