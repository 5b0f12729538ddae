/*
 * Tests that hand push data straight to GcmReceiverNew.onReceive as intent extras and check what
 * the app shows. With no main screen open, the push shows as a system notification whose content
 * intent leads to the main screen. With the main screen up, it shows as a banner that starts the
 * live-stream screen. The third test calls PnManager.parseBundle directly to map each notice_type
 * to a BasePn subclass.
 */
package uk.co.valroro.deeplink.pn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.ViewLiveStreamActivity;
import uk.co.valroro.fragment.FmPagerFragment;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;

/** Pushes: parsed, shown as a notification or a banner, and opened at their section. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GcmReceiverNewTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void signIn() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    Member.signUp(server, "rider@example.com").signInApp(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /** GCM's delivery, which is not served here: the push's data as the receiver's intent extras. */
  private void deliver(String... keysAndValues) {
    // Uses the action that GCM deliveries carry.
    Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
    for (int i = 0; i < keysAndValues.length; i += 2) {
      push.putExtra(keysAndValues[i], keysAndValues[i + 1]);
    }
    // Calls the receiver synchronously on the test thread, so the notification exists when this
    // returns.
    new GcmReceiverNew().onReceive(app, push);
  }

  @Test
  public void aPushIsShownAndOpeningItTakesTheMemberToItsSection() throws Exception {
    deliver("notice_type", "new_friendship_request", "message", "Sam wants to be your friend",
        "pending_friend_requests", "1");

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> shown = shadowOf(manager).getAllNotifications();
    // Exactly one notification must be posted for one push.
    assertEquals(1, shown.size());
    assertEquals("Sam wants to be your friend", shadowOf(shown.get(0)).getContentText().toString());

    // Opening the notification starts the app with the push, which leads to the friends section.
    Intent[] opened = shadowOf(shown.get(0).contentIntent).getSavedIntents();
    // The last saved intent is the one started on top, so it is the one launched.
    AppDriver.launch(opened[opened.length - 1]);
    // The activity that the notification opens goes on to start the main screen.
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    LoggedInMainActivity main = (LoggedInMainActivity) AppDriver.launch(next).get();
    // A friend request must end with an FmPagerFragment in the main screen's container.
    AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container)
        instanceof FmPagerFragment, 10000);
  }

  @Test
  public void aPushOnTheMainScreenShowsABannerThatOpensItsSection() throws Exception {
    // Because the main screen is already in front, the push shows as a banner instead of a
    // notification.
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    deliver("notice_type", "livestream_start", "message", "We are live!");
    AppDriver.waitFor(() -> main.findViewById(R.id.notification_banner_chat).getVisibility() == View.VISIBLE, 5000);
    TextView banner = main.findViewById(R.id.notification_banner_chat_text);
    assertEquals("We are live!", banner.getText().toString());

    // Clears earlier starts so that nextStartedActivity returns only the start made by the banner.
    shadowOf(app).clearNextStartedActivities();
    banner.performClick();
    Intent live = AppDriver.nextStartedActivity(app, 5000);
    assertEquals(ViewLiveStreamActivity.class.getName(), live.getComponent().getClassName());
  }

  @Test
  public void eachNoticeTypeGivesItsKindOfNotification() {
    PnManager parser = new PnManager();
    assertTrue(parse(parser, "new_artist_post", "post_id", "42") instanceof PostPn);
    // The link is built as "/posts/" followed by post_id.
    assertEquals("/posts/42", ((PostPn) parse(parser, "new_mention", "post_id", "42")).getLink());
    assertTrue(parse(parser, "livestream_start") instanceof LivePn);
    assertTrue(parse(parser, "new_message_in_conversation", "conversation_id", "7") instanceof FMMessagePn);
    assertTrue(parse(parser, "new_friendship_request") instanceof FMFriendRequestPn);
    // An unknown notice_type falls back to GenericPn.
    assertTrue(parse(parser, "something_else") instanceof GenericPn);
    // A bundle with no notice_type gives no notification at all.
    assertEquals(null, parser.parseBundle(new Bundle()));
  }

  /**
   * Builds the bundle from notice_type, a fixed message of "text", and any extra key, value pairs
   * in more.
   */
  private static BasePn parse(PnManager parser, String noticeType, String... more) {
    Bundle data = new Bundle();
    data.putString("notice_type", noticeType);
    data.putString("message", "text");
    for (int i = 0; i < more.length; i += 2) {
      data.putString(more[i], more[i + 1]);
    }
    return parser.parseBundle(data);
  }
}
