/*
 * Full-screen image viewer with two entry points, one carrying an ImageVersions bundle and one a
 * plain URL. onCreate picks the fragment according to the extras that arrived and passes all of
 * them on as the fragment's arguments.
 */
package uk.co.valroro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import uk.co.valroro.fragment.ImageFragment;
import uk.co.valroro.fragment.ImageViewerFragment;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.ImageVersions;

public class ImageViewActivity extends BaseActivity {

  public static void startWithImageVersions(final Context context, ImageVersions imageVersions) {
    Intent intent = new Intent(context, ImageViewActivity.class);
    intent.putExtras(ImageFragment.ImageFragmentArgs.toBundle(imageVersions));
    context.startActivity(intent);
  }

  public static void startWithUrl(final Context context, String url) {
    Bundle args = new Bundle();
    // Only "url" is set, so onCreate will choose ImageViewerFragment for intents started here.
    args.putString("url", url);
    Intent intent = new Intent(context, ImageViewActivity.class);
    intent.putExtras(args);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_fragment_container);

    FragmentManager fm = getSupportFragmentManager();
    Fragment mainFragment;

    Bundle extras = getIntent().getExtras();

    // Extras must be non-null. Any bundle without ImageFragmentArgs.key(), such as one from
    // startWithUrl that holds only "url", falls through to ImageViewerFragment.
    if (extras.containsKey(ImageFragment.ImageFragmentArgs.key())) {
      mainFragment = new ImageFragment();
    } else {
      mainFragment = new ImageViewerFragment();
    }

    mainFragment.setArguments(extras);
    fm.beginTransaction().replace(R.id.container, mainFragment).commit();
  }
}
