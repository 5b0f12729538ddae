package uk.co.valroro.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.ui.hashtag.HashtagWallActivity;

/** A wall post's text: its @mentions, hashtags and links open, and a long text is cut. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PostTextLinksTest {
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

  /** Taps the text's span that covers the words, as a tap on them does through the link movement. */
  private static void tap(TextView text, String words) {
    int at = text.getText().toString().indexOf(words);
    ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(at, at + 1, ClickableSpan.class);
    assertEquals(words, 1, spans.length);
    spans[0].onClick(text);
  }

  @Test
  public void mentionOpensTheMembersProfileHashtagItsWallAndLinkTheBrowser() throws Exception {
    Member farrier = Member.signUp(server, "farrier");
    WallFragmentTest.post(farrier, "main", "New shoes for Dobbin");
    Member groom = Member.signUp(server, "groom");
    groom.request("POST", "/api/v1/posts", "{\"content\":\"Shod by @farrier #hack https://riding.example.com/\","
        + "\"wall\":\"main\",\"mentions\":[" + farrier.id + "]}");
    WallFragmentTest.signInApp(server, app, "rider@example.com");
    WallFragment wall = WallFragmentTest.openLandingWall(app);
    TextView text = WallFragmentTest.row(wall, 0).findViewById(R.id.post_text);

    tap(text, "@farrier");
    Activity profile = AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();
    // The member's profile lists their recent posts.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("New shoes for Dobbin"), 20000);

    tap(text, "#hack");
    Intent hashtag = AppDriver.nextStartedActivity(app, 10000);
    assertEquals(HashtagWallActivity.class.getName(), hashtag.getComponent().getClassName());
    assertEquals("#hack", ((UiSectionWall) hashtag.getParcelableExtra(WallFragment.Companion.getARG_WALL()))
        .getJsonKeyName());

    tap(text, "https://riding.example.com/");
    Intent link = AppDriver.nextStartedActivity(app, 10000);
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals("https://riding.example.com/", link.getDataString());
  }

  @Test
  public void longTextIsCutWithSeeMoreAndTheTapOpensThePost() throws Exception {
    StringBuilder words = new StringBuilder("@rider");
    for (int i = 1; i < 120; i++) {
      words.append(" word").append(i);
    }
    WallFragmentTest.signInApp(server, app, "rider@example.com");
    long rider = uk.co.valroro.model.User.load(app).getId();
    Member.signUp(server, "groom").request("POST", "/api/v1/posts",
        "{\"content\":\"" + words + "\",\"wall\":\"main\",\"mentions\":[" + rider + "]}");
    WallFragment wall = WallFragmentTest.openLandingWall(app);
    TextView text = WallFragmentTest.row(wall, 0).findViewById(R.id.post_text);

    assertTrue(text.getText().toString(), text.getText().toString().endsWith(" word99… See more"));
    // The mention keeps its span in the part that is shown.
    assertEquals(1, ((Spanned) text.getText()).getSpans(0, 1, ClickableSpan.class).length);
    WallFragmentTest.row(wall, 0).performClick();
    Activity post = AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();
    AppDriver.waitFor(() -> AppDriver.visibleTexts(post).contains(words.toString()), 20000);
  }
}
