/*
 * Lists archive items as numbered tracks, each showing a title and a formatted duration, with a
 * footer row at the end. Downloaded state comes from the file names in an external files
 * directory, read on first use and cached as a set of ids. Each bound row subscribes to the
 * download service's events, replacing any earlier subscription. It updates its selection state
 * when an event names its item. Tapping a row passes its position and item to the click listener
 * when one is set.
 */
package uk.co.valroro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.DownloadService;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ArchiveItemType;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.ui.DurationFormatter;

public class MusicTrackAdapter extends ModelListAdapter {

	private final Context context;
	/**
	 * Filled on the first getDownloadedIds call and not reread afterwards.
	 */
	private Set<Long> downloadedIds;

	@Inject
	DownloadService downloadService;
	private TrackClickListener clickListener;
	private Set<Long> activeDownloadIds = new HashSet<>();

	public MusicTrackAdapter(ModelList<? extends ArchiveItem> items, Context context) {
		super(items);

		this.context = context;
		DiscipleApplication.from(context);
		DiscipleApplication.getComponent().inject(this);
	}

	@Override
	public int getItemViewType(int position) {
		// A non-zero base type such as the footer's 1000 is kept. Otherwise the item's
		// archive-type ordinal selects the layout.
		int result = super.getItemViewType(position);
		if (result != 0) {
			return result;
		}

		ArchiveItem item = (ArchiveItem) items.get(position);
		return item.getArchiveItemType().ordinal();
	}

	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		// 1000 is the footer row
		if (viewType == 1000) {
			return new ViewHolder((ViewGroup) inflateView(parent, R.layout.list_footer), false);
		}
		// The view type indexes ArchiveItemType.values(), which is valid because it came from an
		// ordinal.
		ViewGroup view = (ViewGroup) inflateView(parent, getItemLayout(ArchiveItemType.values()[viewType]));

		return new ViewHolder(view, true);
	}

	public void bindHolder(final ViewHolder holder, int position) {
		if (isFooterPosition(position)) {
			return;
		}
		final ArchiveItem item = (ArchiveItem) this.items.get(position);

		Logger2.logWarning(item);

		holder.trackTitle.setText(item.getName());
		holder.trackSubtitle.setText(DurationFormatter.format(item.getDuration()));
		// Positions are zero-based, so the first track shows "1".
		holder.trackIndex.setText(String.valueOf(position + 1));

		holder.onSelectionChanged(isDownloaded(item));

		// A recycled holder still carries the subscription for the item it showed before. That
		// closure would keep updating this row for the old item, so it is dropped first.
		if (holder.downloadSubscription != null) {
			holder.downloadSubscription.unsubscribe();
		}

		holder.downloadSubscription = downloadService.getDownloadEvents().subscribe(new Action1<DownloadService.DownloadEvent>() {
			@Override
			public void call(DownloadService.DownloadEvent downloadEvent) {
				Logger2.logEmpty();
				// Events for other items are ignored; only a matching id updates this row's state.
				if (item.getId() == downloadEvent.item.getId()) {
					holder.onSelectionChanged(downloadEvent.downloaded);
					activeDownloadIds.remove(item.getId());
				}
			}
		});

		// The subscription is also kept in the adapter-wide subscriptions.
		subscriptions.add(holder.downloadSubscription);
	}

	public boolean isDownloaded(ArchiveItem item) {
		return getDownloadedIds().contains(item.getId());
	}

	public Set<Long> getDownloadedIds() {
		if (downloadedIds == null) {
			// Each file name in this directory is taken as a track id.
			String[] ids = context.getExternalFilesDir("TrackDownloads4").list();

			downloadedIds = new HashSet<>();
			for (String id : ids) {
				try {
					// Names that are not whole numbers are logged and skipped. For example, "42"
					// adds 42, while "42.tmp" is skipped.
					downloadedIds.add(Long.parseLong(id));
				} catch (NumberFormatException ex) {
					Logger2.logCallerObject(ex);
				}
			}
		}

		return downloadedIds;
	}

	/**
	 * Every archive type uses the track layout; subclasses can override this.
	 */
	protected int getItemLayout(ArchiveItemType archiveItemType) {
		return R.layout.item_track;
	}

	public void setClickListener(TrackClickListener listener) {
		this.clickListener = listener;
	}

	public interface TrackClickListener {
		void onTrackClick(int position, ArchiveItem item);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.track_name)
		TextView trackTitle;
		@BindView(R.id.track_details)
		TextView trackSubtitle;
		@BindView(R.id.track_position)
		TextView trackIndex;
		private Subscription downloadSubscription;

		public ViewHolder(ViewGroup parent, boolean bindViews) {
			super(parent);

			// The footer holder binds no views and gets no click listener.
			if (!bindViews) {
				return;
			}

			ButterKnife.bind(this, parent);

			parent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps are ignored until a listener is set. The item is read at tap time from
					// the holder's current position.
					if (clickListener != null) {
						clickListener.onTrackClick(getPosition(), (ArchiveItem) items.get(getPosition()));
					}
				}
			});
		}

		/**
		 * Does nothing here; it is the hook that bindHolder and download events call with the
		 * downloaded state.
		 */
		protected void onSelectionChanged(boolean checked) {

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
