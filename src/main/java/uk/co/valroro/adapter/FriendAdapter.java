/*
 * Lists FriendItem rows, each showing an avatar and display name, plus a footer row for view type
 * 1000. Two separate callbacks are wired once per created row. Tapping the select view calls the
 * clickListener given to setClickListener; tapping the rest of the row calls the inherited
 * listener.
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

public class FriendAdapter extends ModelListAdapter<FriendAdapter.ViewHolder, FriendItem> {

  /**
   * May stay null, in which case taps on select are ignored.
   */
  protected ModelListAdapter<ViewHolder, FriendItem>.ItemClickListener<FriendItem> clickListener;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindEventView(holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public FriendAdapter(Context context, ModelList<FriendItem> dataList) {
    super(dataList);
  }

  public void setClickListener(ModelListAdapter<ViewHolder, FriendItem>.ItemClickListener<FriendItem> clickListener) {
    this.clickListener = clickListener;
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    ViewGroup view;

    // 1000 is the footer view type
    if (viewType == 1000) {
      view = (ViewGroup) inflateView(parent, R.layout.list_footer);
      return new ViewHolder(view, false);
    }

    view = (ViewGroup) inflateView(parent, R.layout.item_fm_friend);
    final ViewHolder holder = new ViewHolder(view, true);

    // Listeners are set once, when the row is created. They therefore read the holder's current
    // adapter position at tap time, instead of capturing a position that recycling would make
    // stale.
    holder.select.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onItemClick(holder.getAdapterPosition(), getItemAt(holder.getAdapterPosition()));
        }
      }
    });

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(holder.getAdapterPosition(), getItemAt(holder.getAdapterPosition()));
        }
      }
    });

    return holder;
  }

  /**
   * Footer rows are skipped because their holder was built without view lookup and has no avatar
   * or name.
   */
  public void bindEventView(ViewHolder holder, int position) {
    if (isFooterPosition(position)) {
      return;
    }
    FriendItem item = getItemAt(position);
    item.display(holder.avatar);
    holder.name.setText(item.getDisplayName());
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.select)
    TextView select;

    /**
     * bind false leaves every field null; only the footer is built that way.
     */
    public ViewHolder(ViewGroup view, boolean bind) {
      super(view);
      if (!bind) {
        return;
      }
      ButterKnife.bind(this, view);
    }
  }
}
