/*
 * One member posts a subscriber-only post and then a public one; a freshly signed-up member
 * without a subscription opens the landing wall. The newer public post sits in row 0 with its
 * cover hidden, and the older subscriber-only post in row 1 with the cover shown.
 */
package uk.co.valroro.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** The subscriber-only cover on the wall's posts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SubscriberCoverTest {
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
  public void subscriberOnlyPostIsCoveredForAMemberWithoutSubscription() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    // Posted through the raw endpoint because the subscriber_only flag has to be in the body.
    other.request("POST", "/api/v1/posts",
        "{\"content\":\"For subscribers\",\"wall\":\"main\",\"subscriber_only\":true}");
    WallFragmentTest.post(other, "main", "For everyone");
    // Signed up just now, this reader has no subscription, which is the case the cover is for.
    Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragment wall = WallFragmentTest.openLandingWall(app);

    View open = WallFragmentTest.row(wall, 0);
    View covered = WallFragmentTest.row(wall, 1);
    assertEquals("For everyone", ((TextView) open.findViewById(R.id.post_text)).getText().toString());
    // The open row hides the cover as INVISIBLE, not GONE, and the assertion needs that exact
    // value.
    assertEquals(View.INVISIBLE, open.findViewById(R.id.premium_content).getVisibility());
    // Row 1 is the subscriber-only post, since it was posted first and rows run newest first.
    assertEquals(View.VISIBLE, covered.findViewById(R.id.premium_content).getVisibility());
  }
}
