/*
 * Lists FriendItem rows with an avatar, a name and a select icon showing either a tick or an add
 * icon, plus a footer for view type 1000. The adapter keeps no selection of its own. It asks the
 * FriendSelectionChecker given at construction, both when a row is bound and right after the
 * inherited listener handles a tap on the icon.
 */
package uk.co.valroro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.FriendItem;
import uk.co.valroro.model.ModelList;

public class FriendNewMessageAdapter extends ModelListAdapter<FriendNewMessageAdapter.ViewHolder, FriendItem> {

  /**
   * Supplied by whoever owns the selection. It is consulted for every bound row and after every
   * handled select tap.
   */
  public interface FriendSelectionChecker {
    boolean isSelected(FriendItem friend);
  }

  private final FriendSelectionChecker selectionChecker;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindEventView(holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public FriendNewMessageAdapter(Context context, ModelList<FriendItem> dataList, FriendSelectionChecker selectionChecker) {
    super(dataList);
    this.selectionChecker = selectionChecker;
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    ViewGroup view;

    // 1000 is the footer view type
    if (viewType == 1000) {
      view = (ViewGroup) inflateView(parent, R.layout.list_footer);
      return new ViewHolder(view, false);
    }

    view = (ViewGroup) inflateView(parent, R.layout.item_new_message_friend);
    final ViewHolder holder = new ViewHolder(view, true);

    // The listener runs first and the icon is chosen afterwards, so the listener has to update the
    // selection for the tick to change. With no listener set, a tap does nothing, not even redraw
    // the icon.
    holder.select.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          FriendItem friend = getItemAt(holder.getAdapterPosition());
          listener.onItemClick(holder.getAdapterPosition(), friend);
          holder.select.setImageResource(selectionChecker.isSelected(friend) ?
              R.drawable.icon_tick :
              R.drawable.icon_friend_add);
        }
      }
    });

    return holder;
  }

  public void bindEventView(ViewHolder holder, int position) {
    if (isFooterPosition(position)) {
      return;
    }
    FriendItem friend = getItemAt(position);
    friend.display(holder.avatar);
    holder.name.setText(friend.getDisplayName());
    // Rebinding reads the checker again, so a recycled row shows its new friend's state rather
    // than the icon left by the previous friend.
    holder.select.setImageResource(selectionChecker.isSelected(friend) ?
        R.drawable.icon_tick :
        R.drawable.icon_friend_add);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.select)
    ImageView select;

    public ViewHolder(ViewGroup view, boolean bind) {
      super(view);
      if (!bind) {
        return;
      }
      ButterKnife.bind(this, view);
    }
  }
}
