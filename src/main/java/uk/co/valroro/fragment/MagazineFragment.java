/*
 * A magazine screen with two tiles, one for the artist wall and one for the fan wall. Each tile is
 * filled with posts from MagazineService and opens its wall when tapped. The walls come from
 * UiSectionManager in onCreate; a tile whose wall is null gets no view holder, no click handler
 * and no posts. Each resume sets the toolbar, passes request a callback that binds the response to
 * the tiles, asks the service to update, and half a second later loads the header image.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import rx.functions.Action1;

import uk.co.valroro.adapter.MagazineViewHolder;
import uk.co.valroro.api.response.MagazineResponse;
import uk.co.valroro.api.service.MagazineService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.PostImage;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.ui.common.IToolbared;
import uk.co.valroro.ui.common.ToolbarSettings;
import uk.co.valroro.view.CroppedImage;

public class MagazineFragment extends BaseSectionFragment {

  @Inject MagazineService magazineService;
  @Inject Configuration configuration;
  @Inject UiSectionManager uiSectionManager;
  @Inject SocialNavigationProvider sessionManager;

  @BindView(R.id.magazine_fan) RelativeLayout magazineFan;
  @BindView(R.id.magazine_artist) RelativeLayout magazineArtist;
  @BindView(R.id.magazine_image) CroppedImage imageView;

  /**
   * Created in onViewCreated only when the matching wall exists; handleResponse checks the wall,
   * not the holder, before binding.
   */
  MagazineViewHolder fanAdapter;
  MagazineViewHolder artistAdapter;

  UiSectionWall artistWall;
  UiSectionWall fanWall;
  /**
   * Bound to the Looper of the thread that constructed the fragment; it runs the delayed
   * header-image load.
   */
  private Handler handler3 = new Handler();

  public MagazineFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DiscipleApplication.getComponent().inject(this);
    // Read once per fragment instance; either wall may be null, and the later null checks all test
    // these fields.
    artistWall = uiSectionManager.getArtistWall();
    fanWall = uiSectionManager.getFanWall();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_magazine, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (artistWall != null) {
      // The boolean is true for the artist tile and false for the fan tile.
      artistAdapter = new MagazineViewHolder(getActivity(), magazineArtist, true);
      magazineArtist.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          artistWall.launch(getActivity());
        }
      });
    }

    if (fanWall != null) {
      fanAdapter = new MagazineViewHolder(getActivity(), magazineFan, false);
      magazineFan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          fanWall.launch(getActivity());
        }
      });
    }

    // Applies toolbar settings only when the host activity implements IToolbared; onResume repeats
    // the same call.
    getActivityHost();
  }

  private void getActivityHost() {
    FragmentActivity activity = getActivity();
    if (activity != null && activity instanceof IToolbared) {
      IToolbared toolbared = (IToolbared) activity;
      toolbared.setToolbarSettings(ToolbarSettings.Companion.create(false));
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    FragmentActivity activity = getActivity();
    if (activity instanceof IToolbared) {
      ((IToolbared) activity).setToolbarSettings(ToolbarSettings.Companion.create(false));
    }

    // The callback casts each item to MagazineResponse and picks each tile's posts using its
    // wall's JSON key name.
    request(magazineService, new Action1() {
      @Override
      public void call(Object item) {
        handleResponse((MagazineResponse) item);
      }

      public void handleResponse(MagazineResponse response) {
        if (artistWall != null) {
          artistAdapter.bind(response.getPosts(artistWall.getJsonKeyName()));
        }
        if (fanWall != null) {
          fanAdapter.bind(response.getPosts(fanWall.getJsonKeyName()));
        }
      }


    });
    // Asks the service to update only after the callback has been handed to request.
    magazineService.update();

    // Runs 500 ms later; isAdded guards the body because it uses getActivity and the bound image
    // view, and the fragment may have been detached in the meantime.
    handler3.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isAdded()) {
          PostImage image = configuration.getMagazineImage();

          if (image != null) {
            // The default drawable is loaded in both branches; when the configuration has an
            // image, displayFullWidth is then called on the same view with that image's versions.
            Glide.with(getActivity())
                    .load(R.drawable.ref_magazine_default_image)
                    .into(imageView);
            image.getVersions().displayFullWidth(imageView);
          } else {
            Glide.with(getActivity())
                    .load(R.drawable.ref_magazine_default_image)
                    .into(imageView);
          }
        }
      }
    }, 500);
  }

}
