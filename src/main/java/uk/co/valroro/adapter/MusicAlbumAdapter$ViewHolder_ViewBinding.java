/*
 * Fills a MusicAlbumAdapter.ViewHolder's name, length, image and date fields from an album row,
 * and clears them in unbind. Name and length are optional, while the image and date must be
 * present or binding throws. A second unbind throws.
 */
package uk.co.valroro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.valroro.horseriders.R;

public class MusicAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MusicAlbumAdapter.ViewHolder target;

	public MusicAlbumAdapter$ViewHolder_ViewBinding(MusicAlbumAdapter.ViewHolder target, View source) {
		this.target = target;

		// Optional lookups leave these fields null in layouts without the id, which is why
		// bindHolder checks them before use.
		target.name = Utils.findOptionalViewAsType(source, R.id.album_name, "field 'name'", TextView.class);
		target.length = Utils.findOptionalViewAsType(source, R.id.length, "field 'length'", TextView.class);
		target.cardImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'cardImage'", ImageView.class);
		target.albumDate = Utils.findRequiredViewAsType(source, R.id.album_date, "field 'albumDate'", TextView.class);
	}

	@Override
	public void unbind() {
		MusicAlbumAdapter.ViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.name = null;
		target.length = null;
		target.cardImage = null;
		target.albumDate = null;
	}
}
