package uk.co.valroro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

import uk.co.valroro.api.PurserApi;
import uk.co.valroro.api.service.StickersService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.StickerPack;
import uk.co.valroro.model.StickerPackList;

/**
 * The sticker packs on offer, listed by title. The list is kept while the fragment lives.
 */
public class ProfileActivity2 extends RxFragment {

    @Inject StickersService stickersService;
    @Inject PurserApi purserApi;

    private ArrayAdapter<String> packsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stickers, container, false);
        packsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) view.findViewById(R.id.sticker_packs)).setAdapter(packsAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        stickersService.asObservable()
                .compose(this.<StickerPackList>bindToLifecycle())
                .subscribe(new Action1<StickerPackList>() {
                    @Override
                    public void call(StickerPackList packs) {
                        List<String> titles = new ArrayList<>();
                        for (StickerPack pack : packs.getStickerPacks()) {
                            titles.add(pack.getTitle());
                        }
                        packsAdapter.clear();
                        packsAdapter.addAll(titles);
                    }
                });
        stickersService.update(null);
    }
}
