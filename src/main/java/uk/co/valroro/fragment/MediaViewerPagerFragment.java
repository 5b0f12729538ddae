/*
 * A swipeable viewer over a list of archive media. newArguments stores the list, the owned
 * products and the starting position in a bundle. onViewCreated reads them back, filters the list
 * down to images and videos the user may open, converts the starting position to its index in the
 * filtered list, and gives the pager an adapter. The adapter builds one page per remaining item
 * through NavHelper, falling back to an empty Fragment. The list and owned products also sit in
 * static fields shared by every instance.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import uk.co.valroro.api.OwnedProducts;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.AssetTypeInternal;

public class MediaViewerPagerFragment extends BaseSectionFragment {

  @BindView(R.id.pager) ViewPager viewPager;

  private MediaPagerAdapter pagerAdapter;

  /**
   * These fields are static. The list and products also go into the arguments bundle with the
   * position, and each view sets the fields again from its own arguments, so a fragment recreated
   * from saved state, after the process was gone, gets them back.
   */
  private static List<ArchiveItem> archiveItems;
  private static OwnedProducts ownedProducts;
  /**
   * The list the pager shows: it holds the unfiltered argument list until filterMediaItems
   * replaces it.
   */
  private List<ArchiveItem> items;

  /**
   * current is an index into media before filtering. The list is copied into an ArrayList because
   * the bundle stores parcelable lists only as that type.
   */
  public static Bundle newArguments(List<ArchiveItem> media, OwnedProducts ownedProducts, int current) {
    Bundle args = new Bundle();
    archiveItems = media;
    MediaViewerPagerFragment.ownedProducts = ownedProducts;
    args.putInt("position", current);
    args.putParcelableArrayList("media", new ArrayList<>(media));
    args.putParcelable("ownedProducts", ownedProducts);
    return args;
  }

  public MediaViewerPagerFragment() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.section_media_viewer, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    archiveItems = getArguments().getParcelableArrayList("media");
    ownedProducts = getArguments().getParcelable("ownedProducts");
    items = archiveItems;
    int position = getArguments().getInt("position");
    // Worked case: with position 3, and a subscriber-only item at index 1 hidden from a
    // non-subscriber, the selected item moves to index 2.
    position = filterMediaItems(position);

    pagerAdapter = new MediaPagerAdapter(getFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(position);
  }

  // Keeps only viewable images and videos; returns the selected item's new index
  private int filterMediaItems(int index) {
    // The selected item is taken before filtering, so index must be valid in the unfiltered list.
    ArchiveItem selected = items.get(index);
    List<ArchiveItem> filteredItems = new ArrayList<ArchiveItem>();
    for (ArchiveItem item :items) {
      // Subscriber-only items are dropped unless the subscription status reports a subscription.
      if (!subscriptionStatus.isSubscribed() && item.isSubscriberOnly()) {
        continue;
      }

      if (item.getMediaType() == AssetTypeInternal.IMAGE_ASSET ||
          item.getMediaType() == AssetTypeInternal.VIDEO_ASSET) {


        // Items with no product name always pass; an item with a product name needs owned products
        // that can use it, so a null ownedProducts hides all such items.
        if (item.getProductName() == null || (ownedProducts != null && ownedProducts.canUse(item))){
          filteredItems.add(item);
        }

      }
    }
    items = filteredItems;
    // indexOf returns -1 when the selected item itself was filtered out.
    return items.indexOf(selected);
  }


  /**
   * FragmentStatePagerAdapter creates pages on demand through getItem and keeps only the saved
   * state of pages that leave the pager's window.
   */
  public class MediaPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {


    public MediaPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Fragment getItem(int position) {

      ArchiveItem archiveItem = items.get(position);
      // Items with no file, and items NavHelper returns no fragment for, get an empty Fragment, so
      // the pager always receives a non-null page.
      if (archiveItem.getFile() != null) {

        Fragment fragInstance = NavHelper.createFragment(archiveItem);
        Logger2.logPair(position, fragInstance);
        return (fragInstance != null) ? fragInstance : new Fragment();
      }
      return new Fragment();
    }
  }

}
