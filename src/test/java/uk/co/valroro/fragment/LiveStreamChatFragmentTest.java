package uk.co.valroro.fragment;

import android.app.Activity;
import android.app.Application;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.livestream.channels.StreamChannels;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;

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
    AppDriver.waitFor(() -> !relay("/v2/presence/sub_key/demo/channel/" + chat).contains("\"occupancy\":0"), 10000);
    publish(chat, "farrier|Lovely canter");
    AppDriver.waitFor(() -> shows(live, "farrier", "Lovely canter"), 10000);
  }

  /** Publishes a line as the artist's device does (with a publish key), as the chat shows it. */
  private void publish(String channel, String line) throws Exception {
    relay("/publish/artist-key/demo/0/" + channel + "/0/"
        + URLEncoder.encode("\"" + line + "\"", "UTF-8").replace("+", "%20"));
  }

  private static boolean shows(Activity live, String name, String text) {
    return MainScreen.texts(live.findViewById(R.id.live_chat_view)).stream()
        .anyMatch(t -> t.startsWith(name) && t.endsWith(text));
  }

  private String relay(String path) {
    try {
      return server.request("GET", path, null);
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }
}
