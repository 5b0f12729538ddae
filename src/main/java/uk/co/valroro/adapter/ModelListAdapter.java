/*
 * An abstract RecyclerView adapter over a ModelList of id-bearing items, with two optional extra
 * rows: the hasFooter flag puts one at position 0 and the hasHeader flag puts one at the end.
 * Items are added, prepended, replaced and removed through the list, and each change is followed
 * by the matching notify call so the view updates. Clicks on a holder reach the listener with the
 * adapter position and the item. Subclasses supply the view holders and can override isIgnored to
 * drop items during addItems.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.WithId;

public abstract class ModelListAdapter<VH extends RecyclerView.ViewHolder, T extends WithId> extends RxRecyclerAdapter<VH> {
    private boolean hasHeader = false;
    /**
     * When true, item positions shift by one: position 0 is the extra row, and item i is at
     * position i + 1 in getItem and getItemId.
     */
    private boolean hasFooter = false;
    protected ModelList<T> items;
    /**
     * May stay null; it is only cleared here, in clear().
     */
    protected Set<Long> selectedIds;
    protected ItemClickListener<T> listener;

    protected void attachClickListener(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than at bind time, so inserts and removals made after
                // binding are reflected; while the holder is being removed this is NO_POSITION and
                // the click is dropped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position, getItem(position));
                }
            }
        });
    }

    public void setListener2(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The same index is used for the list and for the notified adapter position, with no footer
     * offset.
     */
    public void removeItem(int post) {
        items.remove(post);
        notifyItemRemoved(post);
    }

    public void removeItemById(long id) {
        // Counts the loop index so that only the first item with a matching id is removed; if none
        // matches, nothing changes.
        int position = 0;
        for (T item : items) {
            if(item.getId() == id) {
                removeItem(position);
                // Stops after the removal so the loop does not go on iterating a list it has just
                // changed.
                break;
            }
            position++;
        }
    }

    public void updateItem(T item) {
        // A negative result means no item was replaced, and then no change is notified.
        int position = items.replace(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public abstract class ItemClickListener<T> {
        public abstract void onItemClick(int position, T item);

        void dispatchClick(RecyclerView.ViewHolder holder) {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }

            // getItemAt indexes the list directly, with no footer offset, and the cast is
            // unchecked because this class's T is separate from the adapter's T.
            onItemClick(adapterPosition, (T) getItemAt(adapterPosition));
        }
    }

    public ModelListAdapter(ModelList<? extends T> items) {
        // Unchecked cast that stores the list as ModelList<T> so add and replace accept T.
        this.items = (ModelList<T>) items;
    }

    @Override
    public long getItemId(int position) {
        long result;
        if (hasFooter) {
            // Example: position 3 with the footer row reads items.get(2), and position 0 reports
            // id -1.
            result = position == 0 ? -1 : items.get(position - 1).getId();
        } else {
            WithId item = items.get(position);
            // A null entry reports id 0.
            result = item == null ? 0 : item.getId();
        }
        return result;
    }

    public T getItem(int position) {
        int itemsIndex = hasFooter() ? position - 1 : position;
        return items.get(itemsIndex);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows even when a flag is set; 5 items with both flags give 7.
        return items == null ? 0 : items.size() + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }

    public void addItem(T item) {
        Logger2.logWarning(item);
        if (!containsItem(item)) {
            items.add(item);
            // The notified position is the last index in the list.
            notifyItemInserted(items.size() - 1);
        } else {
            Logger2.countFromCaller("Duplicate item! : " + item);
        }
    }

    public void addItems(ModelList<T> checkpoint) {
        int oldCount = items.size();

        Logger2.logPair(items.size(), checkpoint);

        for (T o : checkpoint.copyOf()) {
            if (!isIgnored(o)) {
                // Items already present are replaced in place, so the size difference counts only
                // new additions, and replacements get no change notification.
                if (containsItem(o)) {
                    items.replace(o);
                } else {
                    items.add(o);
                }

            }
        }

        int offsetFooter = hasFooter ? 1 : 0;

        // Example: 10 old items, the footer row set, and 3 new ones give a range starting at 11
        // with a count of 3.
        notifyItemRangeInserted(oldCount + offsetFooter, items.size() - oldCount);
    }

    /**
     * Inserts the given items at the start, skipping those already present.
     */
    public void prependItems(ModelList<T> itemsToAdd) {
        int changedByNew = 0;

        Logger2.logPair(items.size(), itemsToAdd);

        for (T o : itemsToAdd.copyOf()) {
            if (!containsItem(o)) {
                items.insertAtStart(o);
                changedByNew++;
            } else {
                Logger2.logInfo("");
            }
        }
        // The count is zero when every item was already present.
        notifyItemRangeInserted(0, changedByNew);
    }

    public boolean containsItem(T item) {
        return items.contains(item);
    }

    protected T getItemAt(int position) {
        return items.get(position);
    }

    protected boolean isIgnored(T item) {
        return false;
    }


    /**
     * No notification is sent, so the caller must refresh the view.
     */
    public void clear() {
        Logger2.logEmpty();
        if (items != null) {
            items.clear();
        }

        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    public void setHeaderVisible(boolean visible) {
        if (!hasHeader && visible) {
            hasHeader = true;
            // Notified at items.size(), which is the end row's position when there is no footer
            // row.
            notifyItemInserted(items.size());
        } else if (hasHeader && !visible) {
            hasHeader = false;
            notifyItemRemoved(items.size());
        }
    }

    public void setFooterVisible(boolean visible) {
        if (!hasFooter && visible) {
            hasFooter = true;
            // The new row takes position 0, so every item moves down by one.
            notifyItemInserted(0);
        } else if (hasFooter && !visible) {
            hasFooter = false;
            notifyItemRemoved(0);
        }
    }

    public boolean isFooterPosition(int position) {
        // getItemCount is 0 only when the list is null, since a set flag adds one row; then any
        // position matches.
        return hasHeader && (getItemCount() == 0 || position == getItemCount() - 1);
    }

    public boolean isHeaderPosition(int position) {
        return hasFooter && (getItemCount() == 0 || position == 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The >= test also matches any position past the last row.
        if (hasHeader && position >= getItemCount() - 1) {
            // view type of the extra row at the end
            return 1000;
        } else if (hasFooter && position == 0) {
            // view type of the extra row at the start
            return 1001;
        } else {
            return super.getItemViewType(position);
        }
    }

    protected View inflateView(ViewGroup parent, int layout) {
        // attachToRoot is false so that RecyclerView attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public boolean hasFooter() {
        return hasFooter;
    }

    public boolean hasHeader() {
        return hasHeader;
    }
}
