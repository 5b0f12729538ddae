package uk.co.valroro.adapter;

import android.content.Context;

import uk.co.valroro.api.OwnedProducts;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ArchiveItemType;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.subscription.SubscriptionStatusManager;

/**
 * The items of an archive folder, shown like albums (cover, name, date, length). The folder's
 * view type picks the row layout: LIST rows put the cover beside the text, GRID cells above it.
 * Whether an item may be opened (owned products, subscription) is decided by the fragment on
 * click; the adapter takes them along but draws every item the same.
 */
public class ArchiveAdapter extends MusicAlbumAdapter {

    /** Tap on an archive item row. */
    public interface OnItemClickListener {
        void onItemClick(int position, ArchiveItem item);
    }

    private final ArchiveItem.ViewType viewType;

    public ArchiveAdapter(ModelList<? extends ArchiveItem> items, Context context, ArchiveItem.ViewType viewType,
                          OwnedProducts products, SubscriptionStatusManager subscriptionManager) {
        super(items, context);
        this.viewType = viewType;
    }

    public void setListener2(final OnItemClickListener onItemClickListener) {
        setListener2(new ItemClickListener<ArchiveItem>() {
            @Override
            public void onItemClick(int position, ArchiveItem item) {
                onItemClickListener.onItemClick(position, item);
            }
        });
    }

    @Override
    protected int getItemLayout(ArchiveItemType archiveItemType) {
        return viewType == ArchiveItem.ViewType.GRID ? R.layout.item_album : R.layout.item_archive_list;
    }
}
