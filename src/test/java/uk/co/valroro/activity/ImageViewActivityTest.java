package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.fragment.ImageViewerFragment;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** Tapping a post's photo on the wall opens it full screen in the image viewer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ImageViewActivityTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  @Test
  public void postsPhotoOpensFullScreen() throws Exception {
    Member groom = Member.signUp(server, "groom");
    String photo = groom.upload("show.jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
    groom.request("POST", "/api/v1/posts", "{\"content\":\"At the show\",\"wall\":\"main\","
        + "\"media_type\":\"image\",\"images\":[\"" + photo + "\"]}");
    WallFragmentTest.signInApp(server, app, "rider@example.com");
    WallFragment wall = WallFragmentTest.openLandingWall(app);
    WallFragmentTest.row(wall, 0).findViewById(R.id.gif_switcher).performClick();

    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(ImageViewActivity.class.getName(), next.getComponent().getClassName());
    ImageViewActivity viewer = (ImageViewActivity) AppDriver.launch(next).get();
    ImageViewerFragment shown = (ImageViewerFragment) viewer.getSupportFragmentManager().findFragmentById(R.id.container);
    // The server's version of the photo (its original here), which the viewer loads.
    assertTrue(shown.getArguments().getString("url").endsWith("/show.jpg"));
    assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.image).getVisibility());
  }
}
