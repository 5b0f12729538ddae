package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** Writing a post on the wall: the screen that the wall's new-post button opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PostOnWallActivityTest {
  private ApiServerProcess server;
  private Application app;
  private Member member;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    member = Member.signUp(server, "rider@example.com").signInApp(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /**
   * Starts the app until it leaves the splash for the main screen (it has loaded the configuration
   * then), and opens what the fan wall's new-post button opens (PostOnWallActivity.start).
   */
  private PostOnWallActivity open() throws Exception {
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    assertEquals(LoggedInMainActivity.class.getName(),
        AppDriver.nextStartedActivity(app, 20000).getComponent().getClassName());
    Intent intent = new Intent(app, PostOnWallActivity.class)
        .putExtra("wall", UiSectionWall.Companion.getDummyWall("fans", true));
    return (PostOnWallActivity) AppDriver.launch(intent).get();
  }

  @Test
  public void textPostIsCreatedOnTheWall() throws Exception {
    PostOnWallActivity activity = open();
    ((EditText) activity.findViewById(R.id.newPostText)).setText("Morning hack in the woods #trail");
    activity.findViewById(R.id.post).performClick();
    AppDriver.waitFor(activity::isFinishing, 20000);

    assertEquals(PostOnWallActivity.RESULT_POSTED, shadowOf(activity).getResultCode());
    String posts = member.request("GET", "/api/v2/hashtags/trail/posts", null);
    assertTrue(posts, posts.contains("\"content\":\"Morning hack in the woods #trail\""));
    assertTrue(posts, posts.contains("\"wall\":\"fans\""));
  }

  @Test
  public void emptyPostIsRefused() throws Exception {
    PostOnWallActivity activity = open();
    ((EditText) activity.findViewById(R.id.newPostText)).setText("   ");
    activity.findViewById(R.id.post).performClick();

    assertEquals(app.getString(R.string.post_empty_message), ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
  }
}
