package uk.co.valroro.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.application.PubnubFactory;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.livestream.channels.StreamChannels;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;

/**
 * The live stream's chat, over the PubNub relay (stubs/server PubNubRelay) that the app's PubNub
 * client is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LiveStreamChatFragmentTest {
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
    // The screen's PubNub client is kept in StreamChannels (static) and would outlive this server.
    StreamChannels.stop(app);
    server.close();
  }

  @Test
  public void chatShowsEarlierLinesThenNewOnesAsTheyArePublished() throws Exception {
    LoggedInMainActivity main = MainScreen.open(server, app);
    String chat = Configuration.load(app).getPubnub().getChannelName(StreamChannels.Channel.CHAT);
    publish(chat, "groom|Warming up|slowly");
    MainScreen.openSection(main, "Live");
    Activity live = AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();
    // The earlier line comes from the channel's history; only the first '|' ends the name.
    AppDriver.waitFor(() -> shows(live, "groom", "Warming up|slowly"), 10000);

    // The app's client is on the channel (here-now counts it) before the next line is published.
    server.awaitPubNubClient(chat);
    publish(chat, "farrier|Lovely canter");
    AppDriver.waitFor(() -> shows(live, "farrier", "Lovely canter"), 10000);
  }

  @Test
  public void artistsCommentGoesOutToTheViewers() throws Exception {
    Member.signIn(server, "artist@example.com").signInApp(app);
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    // The app loads the account, and with it the publish key that the server gives those who stream.
    AppDriver.waitFor(() -> !User.load(app).getPubnubPublishKey().isEmpty(), 20000);
    MainScreen.openSection(main, "Live");
    FragmentActivity live = (FragmentActivity) AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();
    String chat = Configuration.load(app).getPubnub().getChannelName(StreamChannels.Channel.CHAT);
    server.awaitPubNubClient(chat);

    live.findViewById(R.id.write_comment).performClick();
    FragmentManager fragments = live.getSupportFragmentManager();
    AppDriver.waitFor(() -> fragments.findFragmentByTag(NewLivestreamPostDialogFragment.TAG) != null, 5000);
    Dialog post = ((DialogFragment) fragments.findFragmentByTag(NewLivestreamPostDialogFragment.TAG)).getDialog();
    ((EditText) post.findViewById(R.id.newPostText)).setText("Hello riders");
    post.findViewById(R.id.post).performClick();
    // It comes back through the channel, as to every viewer, and stays in its history.
    AppDriver.waitFor(() -> shows(live, "The Artist", "Hello riders"), 10000);
    assertTrue(server.request("GET", "/v2/history/sub-key/demo/channel/" + chat, null)
        .contains("The Artist|Hello riders"));
  }

  @Test
  public void subscribersCommentsReachTheArtistAndTheOtherViewers() throws Exception {
    Member artist = Member.signIn(server, "artist@example.com");
    Member groom = Member.signUp(server, "groom");
    Member rider = Member.signUp(server, "rider");
    rider.request("POST", "/api/v1/purchases/android", "{\"package_name\":\"" + app.getPackageName()
        + "\",\"type\":\"subs\",\"product_id\":\"monthly_subscription\",\"purchase_token\":\"t1\"}");
    rider.signInApp(app);
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    // The app loads the account, and with it the publish key that the server gives subscribers.
    AppDriver.waitFor(() -> !User.load(app).getPubnubPublishKey().isEmpty(), 20000);
    // The artist's and another viewer's devices, each on the chat with its own PubNub client.
    Configuration configuration = Configuration.load(app);
    String chat = configuration.getPubnub().getChannelName(StreamChannels.Channel.CHAT);
    List<String> artistChat = new CopyOnWriteArrayList<>();
    List<String> groomChat = new CopyOnWriteArrayList<>();
    Pubnub artistApp = listen(configuration, artist, chat, artistChat);
    Pubnub groomApp = listen(configuration, groom, chat, groomChat);
    server.awaitPubNubClients(chat, 2);
    MainScreen.openSection(main, "Live");
    FragmentActivity live = (FragmentActivity) AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();
    server.awaitPubNubClients(chat, 3);

    comment(live, "Lovely canter");
    comment(live, "Now a gallop");
    List<String> both = Arrays.asList("rider|Lovely canter", "rider|Now a gallop");
    AppDriver.waitFor(() -> artistChat.containsAll(both) && groomChat.containsAll(both), 10000);
    artistApp.shutdown();
    groomApp.shutdown();
  }

  /** Writes a comment through the chat's write button and its dialog. */
  private static void comment(FragmentActivity live, String text) {
    live.findViewById(R.id.write_comment).performClick();
    FragmentManager fragments = live.getSupportFragmentManager();
    AppDriver.waitFor(() -> fragments.findFragmentByTag(NewLivestreamPostDialogFragment.TAG) != null, 5000);
    Dialog post = ((DialogFragment) fragments.findFragmentByTag(NewLivestreamPostDialogFragment.TAG)).getDialog();
    ((EditText) post.findViewById(R.id.newPostText)).setText(text);
    post.findViewById(R.id.post).performClick();
    AppDriver.waitFor(() -> fragments.findFragmentByTag(NewLivestreamPostDialogFragment.TAG) == null, 10000);
  }

  /** A member's device on the channel, as the app's factory makes its client; adds what arrives. */
  private Pubnub listen(Configuration configuration, Member member, String channel, List<String> lines)
      throws Exception {
    Pubnub pubnub = new PubnubFactory().createPubnub(app.getResources(), configuration, member.login.getUser());
    pubnub.subscribe(channel, new Callback() {
      @Override
      public void successCallback(String channel, Object message) {
        lines.add(String.valueOf(message));
      }
    });
    return pubnub;
  }

  /** Publishes a line as the artist's device does (with a publish key), as the chat shows it. */
  private void publish(String channel, String line) throws Exception {
    server.request("GET", "/publish/artist-key/demo/0/" + channel + "/0/"
        + URLEncoder.encode("\"" + line + "\"", "UTF-8").replace("+", "%20"), null);
  }

  private static boolean shows(Activity live, String name, String text) {
    return MainScreen.texts(live.findViewById(R.id.live_chat_view)).stream()
        .anyMatch(t -> t.startsWith(name) && t.endsWith(text));
  }
}
