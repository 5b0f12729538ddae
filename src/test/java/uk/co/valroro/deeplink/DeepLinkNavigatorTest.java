package uk.co.valroro.deeplink;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.helpers.navmenu.UiSectionPost;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.SignedInMember;

/** A link into the app opens the app at the screen that it names. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DeepLinkNavigatorTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void signIn() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    SignedInMember.signIn(server, app, "rider@example.com");
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /** Opens the link as Android would: the app's activity that takes it starts with it. */
  private UiSection open(String link) throws Exception {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
    ResolveInfo taker = app.getPackageManager().resolveActivity(view, 0);
    assertEquals(StartupActivity.class.getName(), taker.activityInfo.name);
    AppDriver.launch(view.setClassName(app, taker.activityInfo.name));
    Intent main = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(LoggedInMainActivity.class.getName(), main.getComponent().getClassName());
    Bundle command = main.getBundleExtra("COMMAND");
    command.setClassLoader(UiSection.class.getClassLoader());
    return command.getParcelable("COMMAND");
  }

  @Test
  public void aLinkToAPostOpensThatPost() throws Exception {
    UiSection section = open("https://api.example.com/posts/42");
    assertEquals(42L, ((UiSectionPost) section).getPostId());
  }

  @Test
  public void anyOtherLinkOpensTheLandingSection() throws Exception {
    UiSection section = open("https://api.example.com/community/news");
    assertEquals("main", ((UiSectionWall) section).getJsonKeyName());
  }
}
