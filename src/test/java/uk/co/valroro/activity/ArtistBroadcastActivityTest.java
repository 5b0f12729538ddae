package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import uk.co.valroro.fragment.NewLivestreamPostDialogFragment;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;

/** The artist goes live from the main screen's logo, and ends the broadcast. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ArtistBroadcastActivityTest {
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
  public void artistGoesLiveAndEndsTheBroadcast() throws Exception {
    Member artist = Member.signIn(server, "artist@example.com").signInApp(app);
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    AppDriver.waitFor(() -> main.getSupportFragmentManager()
        .findFragmentById(android.support.design.R.id.container) != null, 20000);
    main.findViewById(R.id.toolbar_image).performClick();
    ArtistMainActivity artistMain =
        (ArtistMainActivity) AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();
    artistMain.findViewById(R.id.artist_go_live).performClick();
    ArtistBroadcastActivity broadcast =
        (ArtistBroadcastActivity) AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();

    DialogFragment post = (DialogFragment) broadcast.getSupportFragmentManager()
        .findFragmentByTag(NewLivestreamPostDialogFragment.TAG);
    ((EditText) post.getDialog().findViewById(R.id.newPostText)).setText("Evening ride");
    post.getDialog().findViewById(R.id.post).performClick();

    // The title shows on the artist wall, and the stream is live once the streamer connects.
    AppDriver.waitFor(() -> wall(artist).contains("\"state\":\"live\""), 30000);
    assertTrue(wall(artist).contains("Evening ride"));

    broadcast.findViewById(R.id.broadcast_stop).performClick();
    AppDriver.waitFor(() -> wall(artist).contains("\"state\":\"finished\""), 10000);
    assertTrue(broadcast.isFinishing());
  }

  @Test
  public void onlyTheArtistMayGoLiveAndAFinishedStreamStaysFinished() throws Exception {
    Member rider = Member.signUp(server, "rider");
    assertEquals(403, status(rider, "POST", "/api/v1/livestreams", "{\"title\":\"Mine\"}"));
    assertEquals(403, status(rider, "GET", "/api/v2/pubnub_publish_key", null));
    Member artist = Member.signIn(server, "artist@example.com");
    assertEquals(422, status(artist, "POST", "/api/v1/livestreams", "{\"title\":\" \"}"));
    String id = artist.request("POST", "/api/v1/livestreams", "{\"title\":\"Show\"}")
        .replaceAll(".*\"livestream\":\\{\"id\":(\\d+).*", "$1");
    assertEquals(403, status(rider, "PUT", "/api/v1/livestreams/" + id, "{\"state\":\"live\"}"));
    artist.request("PUT", "/api/v1/livestreams/" + id, "{\"state\":\"finished\"}");
    assertEquals(422, status(artist, "PUT", "/api/v1/livestreams/" + id, "{\"state\":\"live\"}"));
  }

  @Test
  public void liveStreamPostMustHaveTextAndAtMostAThousandCharacters() throws Exception {
    Member artist = Member.signIn(server, "artist@example.com").signInApp(app);
    SignedInMember.startMainScreen(app);
    ArtistBroadcastActivity broadcast = (ArtistBroadcastActivity) AppDriver.launch(
        new android.content.Intent(app, ArtistBroadcastActivity.class)).get();
    android.app.Dialog post = ((DialogFragment) broadcast.getSupportFragmentManager()
        .findFragmentByTag(NewLivestreamPostDialogFragment.TAG)).getDialog();

    post.findViewById(R.id.post).performClick();
    assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Nothing to post"));
    assertTrue(post.findViewById(R.id.post).isEnabled());

    ((EditText) post.findViewById(R.id.newPostText)).setText(new String(new char[1001]).replace('\0', 'a'));
    post.findViewById(R.id.post).performClick();
    assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Message too long"));
    assertFalse(wall(artist).contains("livestream"));
  }

  private static java.util.List<String> texts(android.app.Dialog dialog) {
    return uk.co.valroro.testing.MainScreen.texts(dialog.getWindow().getDecorView());
  }

  private static String wall(Member member) {
    try {
      return member.request("GET", "/api/v2/walls/main/recent_posts", null);
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }

  private static int status(Member member, String method, String path, String json) {
    try {
      member.request(method, path, json);
      return 200;
    } catch (IOException e) {
      return Integer.parseInt(e.getMessage().substring(0, 3));
    }
  }
}
