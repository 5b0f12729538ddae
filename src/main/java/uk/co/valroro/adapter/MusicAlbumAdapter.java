/*
 * Lists archive items as album cards, each with an image, an optional name and length, and a
 * release date, followed by a footer row. The view type comes from the base class when that is
 * non-zero, and otherwise from the item's archive-type ordinal. createHolder inflates the footer
 * without binding views. Every other type gets the item layout and the base click listener.
 * bindHolder skips the footer and fills the rest.
 */
package uk.co.valroro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ArchiveItemType;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.ui.DurationFormatter;

public class MusicAlbumAdapter extends ModelListAdapter<RecyclerView.ViewHolder, ArchiveItem> {
	/**
	 * Read once from a dimension resource, in pixels, and handed to each item's image display.
	 */
	private float imageHeight;

	public MusicAlbumAdapter(ModelList<? extends ArchiveItem> items, Context context) {
		super(items);
		imageHeight = context.getResources().getDimension(R.dimen.archive_item_image_height);
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = super.getItemViewType(position);
		// A non-zero base type wins, such as 1000 for the footer, and createHolder handles it
		// before indexing the enum.
		if (viewType != 0) {
			return viewType;
		}
		ArchiveItem item = (ArchiveItem) items.get(position);
		return item.getArchiveItemType().ordinal();
	}

	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		// 1000 is the footer row
		if (viewType == 1000) {
			return new ViewHolder((ViewGroup) inflateView(parent, R.layout.list_footer), false);
		}
		// The type is used as an index into ArchiveItemType.values(). This is valid because
		// getItemViewType returned that enum's ordinal. Any other value besides 1000 that lies
		// outside the enum throws.
		ViewGroup view = (ViewGroup) inflateView(parent, getItemLayout(ArchiveItemType.values()[viewType]));

		final ViewHolder holder = new ViewHolder(view, true);
		// Only item rows get a click listener; the footer returns earlier without one.
		attachClickListener(holder);

		return holder;
	}

	public void bindHolder(ViewHolder holder, int position) {
		if (isFooterPosition(position)) {
			return;
		}
		ArchiveItem item = (ArchiveItem) this.items.get(position);
		// The name is written only for items with no file type, and only when the layout has a
		// name view.
		if (item.getFileType() == null && holder.name != null) {
			holder.name.setText(item.getName());
		}
		item.display(holder.cardImage, imageHeight);
		if (holder.length != null) {
			holder.length.setText(DurationFormatter.format(item.getDuration()));
		}

		holder.albumDate.setText(item.getReleaseDateFormatted());
	}

	/**
	 * Every archive type uses the same layout here; subclasses can override this to vary it by
	 * type.
	 */
	protected int getItemLayout(ArchiveItemType archiveItemType) {
		return R.layout.item_album;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.album_name)
		TextView name;
		@BindView(R.id.length)
		TextView length;
		@BindView(R.id.album_image)
		ImageView cardImage;
		@BindView(R.id.album_date)
		TextView albumDate;

		public ViewHolder(ViewGroup parent, boolean bindViews) {
			super(parent);

			// The footer leaves every view field null. This is harmless because bindHolder returns
			// before reading them at footer positions.
			if (!bindViews) {
				return;
			}

			ButterKnife.bind(this, parent);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
}
