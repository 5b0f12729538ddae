/*
 * Covers starting a conversation from the messages tab and sending a message, which both the chat
 * screen and the friend's account then hold. It also covers opening the conversation's details
 * from the recipient name, a first page that is answered on the calling thread, and the popup
 * shown to a member with no friends. The static helpers here, which open a chat and send or find
 * its messages, are reused by the other friends tests. They poll with AppDriver.waitFor because
 * the screens fill in from server answers.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static uk.co.valroro.fragment.FmPagerFragmentTest.openFriends;
import static uk.co.valroro.fragment.FmPagerFragmentTest.page;
import static uk.co.valroro.fragment.FmPagerFragmentTest.shows;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import uk.co.valroro.activity.ConversationDetailActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** Start a conversation with a friend from the messages tab, send a message, open its details. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FmNewMessageFragmentTest {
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

  /**
   * Waits until the activity's container holds a fragment of the given type, then returns it. The
   * container is read again after the wait because the lambda cannot hand its value out.
   */
  static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
    AppDriver.waitFor(() -> type.isInstance(
        activity.getSupportFragmentManager().findFragmentById(R.id.container)), 10000);
    return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.container));
  }

  /** From the messages tab: a new conversation with the friend; answers the chat screen. */
  static FmChatFragment startConversation(FmPagerFragment pager, String friend) {
    // The messages page must have a view before its new-chat button can be tapped, and page waits
    // for that.
    FmMessagesFragment messages = page(pager, FmMessagesFragment.class);
    messages.getView().findViewById(R.id.start_new_chat).performClick();
    FmNewMessageFragment newMessage = shown(pager.getActivity(), FmNewMessageFragment.class);
    // The friend list comes from the server, so select is tapped only once the friend's name
    // shows. findViewById takes the first select button in the list.
    AppDriver.waitFor(() -> shows(newMessage, friend), 10000);
    newMessage.getView().findViewById(R.id.select).performClick();
    // Continue goes on with the selected friend, and the chat that replaces the picker in the
    // container is what is returned.
    newMessage.getView().findViewById(R.id.continueButton).performClick();
    return shown(pager.getActivity(), FmChatFragment.class);
  }

  static void send(FmChatFragment chat, String text) {
    // The text is set and sent only once the send button is enabled and the recipient line has
    // text, so the tap never lands on a chat that is still starting.
    AppDriver.waitFor(() -> chat.getView().findViewById(R.id.fm_chat_send).isEnabled()
        && ((TextView) chat.getView().findViewById(R.id.fm_chat_to)).length() > 0, 10000);
    ((TextView) chat.getView().findViewById(R.id.fm_chat_content)).setText(text);
    chat.getView().findViewById(R.id.fm_chat_send).performClick();
  }

  /** Whether the chat's message list shows the text. */
  static boolean shown(FmChatFragment chat, String text) {
    // Only the message list is searched, so the same text left in the input box does not count as
    // shown.
    return shows(chat.getView().findViewById(R.id.recycler_view), text);
  }

  @Test
  public void conversationWithAFriendCarriesMessagesAndShowsItsMembers() throws Exception {
    Member rider = Member.signUp(server, "rider");
    Member farrier = Member.signUp(server, "farrier");
    farrier.befriend(rider);
    FmPagerFragment pager = openFriends(rider, app, 0);

    FmChatFragment chat = startConversation(pager, "farrier");
    send(chat, "Shoes on Tuesday?");
    AppDriver.waitFor(() -> shown(chat, "Shoes on Tuesday?"), 10000);
    // Read as the friend, so the new conversation is checked from the receiving side. Index 0 is
    // taken because this is the friend's only conversation in the test.
    String conversations = farrier.request("GET", "/api/v1/conversations", null);
    assertTrue(conversations.contains("\"rider\""));
    long id = new com.google.gson.JsonParser().parse(conversations).getAsJsonObject()
        .getAsJsonArray("conversations").get(0).getAsJsonObject().get("id").getAsLong();
    assertTrue(farrier.request("GET", "/api/v1/conversations/" + id + "/messages", null)
        .contains("Shoes on Tuesday?"));

    assertEquals("farrier", ((TextView) chat.getView().findViewById(R.id.fm_chat_to)).getText().toString());
    // Tapping the recipient name starts the details activity. Its intent is captured and launched
    // by hand, then the participant list is awaited.
    chat.getView().findViewById(R.id.fm_chat_to).performClick();
    Intent details = AppDriver.nextStartedActivity(app, 10000);
    assertEquals(ConversationDetailActivity.class.getName(), details.getComponent().getClassName());
    Activity detail = AppDriver.launch(details).get();
    AppDriver.waitFor(() -> shows(detail.findViewById(R.id.participants_list), "farrier"), 10000);
  }

  @Test
  public void chatWhoseFirstPageAnswersAtOnceStillShowsItsFriend() throws Exception {
    Member rider = Member.signUp(server, "rider");
    Member.signUp(server, "farrier").befriend(rider);
    FmPagerFragment pager = openFriends(rider, app, 0);
    // The services' requests run where they start: the chat's first page is answered within its
    // onResume, before the subscriptions that FmChatFragment itself makes.
    RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
    // The hook is global to RxJava, so the finally clears it even when the wait fails. Otherwise
    // later tests would run their IO work on the calling thread too.
    try {
      FmChatFragment chat = startConversation(pager, "farrier");
      // The friend's name reaching the recipient line shows that the early first page was not
      // lost.
      AppDriver.waitFor(() -> "farrier".equals(
          ((TextView) chat.getView().findViewById(R.id.fm_chat_to)).getText().toString()), 10000);
    } finally {
      RxJavaHooks.setOnIOScheduler(null);
    }
  }

  @Test
  public void withoutFriendsANewChatAsksForFriendsFirst() throws Exception {
    FmPagerFragment pager = openFriends(Member.signUp(server, "rider"), app, 0);
    FmMessagesFragment messages = page(pager, FmMessagesFragment.class);
    // The member has no friends, so this tap is expected to raise a popup instead of opening the
    // picker.
    messages.getView().findViewById(R.id.start_new_chat).performClick();

    String popup = app.getString(R.string.fm_add_some_friends_popup);
    // Dialogs shown earlier stay in the shadow's list, so only one still showing and holding the
    // popup text counts.
    AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
        && shows(d.getWindow().getDecorView(), popup)), 10000);
    // The container still holding the pager shows that the tap opened no other screen.
    assertTrue(messages.getActivity().getSupportFragmentManager()
        .findFragmentById(R.id.container) instanceof FmPagerFragment);
  }
}
