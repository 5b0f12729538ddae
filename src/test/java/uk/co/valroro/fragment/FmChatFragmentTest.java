package uk.co.valroro.fragment;

import static org.junit.Assert.assertTrue;
import static uk.co.valroro.fragment.FmNewMessageFragmentTest.shown;
import static uk.co.valroro.fragment.FmPagerFragmentTest.openFriends;
import static uk.co.valroro.fragment.FmPagerFragmentTest.page;
import static uk.co.valroro.fragment.FmPagerFragmentTest.shows;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.deeplink.pn.GcmReceiverNew;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/**
 * Chat in real time: a friend's new message reaches the open chat through the push that the
 * server sends for it (GCM's intent to the app's receiver), which reloads the conversation.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FmChatFragmentTest {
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
    // Runs what the last taps posted (ButterKnife re-enables its clicks from a post), so that the
    // next test's taps are not taken for repeats.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    server.close();
  }

  @Test
  public void friendsReplyArrivesInTheOpenChat() throws Exception {
    Member rider = Member.signUp(server, "rider");
    Member farrier = Member.signUp(server, "farrier");
    farrier.befriend(rider);
    String conversation = farrier.request("POST", "/api/v1/conversations", "{\"user_ids\":[" + rider.id + "]}");
    long id = new JsonParser().parse(conversation).getAsJsonObject()
        .getAsJsonObject("conversation").get("id").getAsLong();
    String path = "/api/v1/conversations/" + id + "/messages";
    farrier.request("POST", path, "{\"content\":\"Shoes on Tuesday?\"}");

    FmPagerFragment pager = openFriends(rider, app, 0);
    FmMessagesFragment messages = page(pager, FmMessagesFragment.class);
    AppDriver.waitFor(() -> shows(messages, "farrier"), 10000);
    RecyclerView list = messages.getView().findViewById(R.id.recycler_view);
    list.getChildAt(0).performClick();
    FmChatFragment chat = FmNewMessageFragmentTest.shown(pager.getActivity(), FmChatFragment.class);
    AppDriver.waitFor(() -> shown(chat, "Shoes on Tuesday?"), 10000);

    farrier.request("POST", path, "{\"content\":\"Ten o'clock suits\"}");
    app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
        .setClassName(app, GcmReceiverNew.class.getName())
        .putExtra("notice_type", "new_message_in_conversation")
        .putExtra("conversation_id", String.valueOf(id))
        .putExtra("title", "farrier")
        .putExtra("message", "Ten o'clock suits"));
    AppDriver.waitFor(() -> shown(chat, "Ten o'clock suits"), 10000);
    // What the open chat shows counts as read on the server.
    assertTrue(rider.request("GET", "/api/v1/messages/unread_count", null).contains("\"unread_count\":0"));
  }

  @Test
  public void messageTheServerRefusesOrCannotGetShowsTheCantSendNotice() throws Exception {
    Member rider = Member.signUp(server, "rider");
    Member.signUp(server, "farrier").befriend(rider);
    FmChatFragment chat = FmNewMessageFragmentTest.startConversation(openFriends(rider, app, 0), "farrier");
    // Only empty text is held back by the app; blank text goes to the server, which answers 400.
    FmNewMessageFragmentTest.send(chat, "   ");
    AppDriver.waitFor(() -> app.getString(R.string.fm_cant_send_message)
        .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000);

    // No answer at all, as when the network is gone, gives the same notice.
    org.robolectric.shadows.ShadowToast.reset();
    server.close();
    FmNewMessageFragmentTest.send(chat, "Are you free on Monday?");
    AppDriver.waitFor(() -> app.getString(R.string.fm_cant_send_message)
        .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 20000);
  }
}
