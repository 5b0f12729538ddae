package uk.co.valroro.fragment;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.activity.WelcomeActivityTest;
import uk.co.valroro.helpers.navmenu.UiSectionGetStarted;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;

/**
 * The welcome page with the app's welcome video plays it behind the get-started button. This build
 * ships no video asset, so the welcome screen shows the image page; the test opens the video page
 * as WelcomeActivity does when the asset is there.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WelcomeGetStartedVideoFragmentTest {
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
  public void videoPlaysAndGetStartedGoesOn() throws Exception {
    FragmentActivity welcome = (FragmentActivity) AppDriver.launch(new Intent(Intent.ACTION_MAIN)
        .setClassName(app, WelcomeActivity.class.getName())).get();
    WelcomeActivityTest.waitForFragment(welcome, WelcomeGetStartedImageFragment.class);
    new UiSectionGetStarted(true, "asset:///" + welcome.getString(R.string.welcome_video_asset), true).launch(welcome);

    WelcomeGetStartedVideoFragment page = WelcomeActivityTest.waitForFragment(welcome, WelcomeGetStartedVideoFragment.class);
    AppDriver.waitFor(page::isReady, 20000);
    page.getView().findViewById(R.id.getstarted).performClick();
    WelcomeActivityTest.waitForFragment(welcome, TermsPolicyFragment.class);
  }
}
