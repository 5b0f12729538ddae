/*
 * One ListView serves two lists in turn. First it shows the titles of the sticker packs; after a
 * usable pack is tapped, that pack's stickers replace the titles. The click handler tells the two
 * apart by item type: a Sticker goes to the activity, and anything else is taken as an index into
 * packs. On each resume the fragment subscribes, bound to its lifecycle, to the pack list and to
 * the owned products, then asks the stickers service to load.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import uk.co.valroro.api.OwnedProduct;
import uk.co.valroro.api.OwnedProducts;
import uk.co.valroro.api.PurserApi;
import uk.co.valroro.api.service.StickersService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.DraweeViewKtKt;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Sticker;
import uk.co.valroro.model.StickerPack;
import uk.co.valroro.model.StickerPackList;

/**
 * The sticker picker: the sticker packs on offer, listed by title; tapping a pack the member may
 * use (free, or its product owned: OwnedProducts.canUse) lists its stickers, and tapping a sticker
 * hands it to the hosting activity (a StickerListener). The lists are kept while the fragment lives.
 */
public class ProfileActivity2 extends RxFragment {

    @Inject StickersService stickersService;
    @Inject PurserApi purserApi;

    private ListView list;
    private ArrayAdapter<String> packsAdapter;
    /**
     * Kept in the same order as the titles in packsAdapter, so a title row's position is also an
     * index into this list.
     */
    private final List<StickerPack> packs = new ArrayList<>();
    /** Until the server answers, only free packs can be used. */
    private OwnedProducts ownedProducts = new OwnedProducts(new ArrayList<OwnedProduct>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stickers, container, false);
        // Starts empty; the titles are filled in when the pack list arrives in onResume.
        packsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list = (ListView) view.findViewById(R.id.sticker_packs);
        list.setAdapter(packsAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The item's type shows which adapter is current: the sticker adapter yields
                // Sticker objects, the title adapter yields Strings.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof Sticker) {
                    // If the host activity is not a StickerListener, the sticker tap is ignored.
                    if (getActivity() instanceof StickerListener) {
                        ((StickerListener) getActivity()).onClick((Sticker) item);
                    }
                } else {
                    // position lines up with packs because both lists were filled in the same
                    // order.
                    openPack(packs.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        stickersService.asObservable()
                .compose(this.<StickerPackList>bindToLifecycle())
                .subscribe(new Action1<StickerPackList>() {
                    @Override
                    public void call(StickerPackList packList) {
                        // packs and the titles are both rebuilt on each delivery, which keeps
                        // their positions aligned.
                        packs.clear();
                        packs.addAll(packList.getStickerPacks());
                        List<String> titles = new ArrayList<>();
                        for (StickerPack pack : packs) {
                            titles.add(pack.getTitle());
                        }
                        packsAdapter.clear();
                        packsAdapter.addAll(titles);
                    }
                });
        // Results are moved to the main thread, where openPack reads ownedProducts when a row is
        // tapped.
        purserApi.getOwnedProducts()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<OwnedProducts>bindToLifecycle())
                .subscribe(new Action1<OwnedProducts>() {
                    @Override
                    public void call(OwnedProducts products) {
                        ownedProducts = products;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // A failed load is only logged, and ownedProducts keeps whatever value it
                        // held.
                        Logger2.logInfo("Owned products not loaded: " + error);
                    }
                });
        // Called after both subscriptions are set up, so the pack list this load produces reaches
        // the callback above.
        stickersService.update(null);
    }

    /** Lists the pack's stickers, or says that the pack has to be bought first. */
    private void openPack(StickerPack pack) {
        // canUse decides from the owned products last received; before any answer arrives, that is
        // the empty list set on the field.
        if (!ownedProducts.canUse(pack)) {
            Toast.makeText(getActivity(), R.string.sticker_pack_locked, Toast.LENGTH_SHORT).show();
            return;
        }
        final int size = getResources().getDimensionPixelSize(R.dimen.sticker_size);
        // Resource id 0 is passed because getView below builds each row itself and never inflates
        // a layout.
        list.setAdapter(new ArrayAdapter<Sticker>(getActivity(), 0, Arrays.asList(pack.getStickers())) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused only when it is already a SimpleDraweeView; otherwise a
                // new view is made.
                SimpleDraweeView image = convertView instanceof SimpleDraweeView
                        ? (SimpleDraweeView) convertView : new SimpleDraweeView(getContext());
                // Every sticker row is a square whose side is the sticker_size dimension in
                // pixels.
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                DraweeViewKtKt.display(image, getItem(position));
                return image;
            }
        });
    }
}
