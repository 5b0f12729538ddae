/*
 * Creates one post of each kind on the API server as one member, then signs the app in as another
 * member and checks how the wall's rows and the immersive wall's pages show them. Posts are
 * created through the posts endpoint, and a video or action button is attached afterwards with a
 * PUT on the same post. Every row and element check goes through holder, which scrolls a
 * RecyclerView and waits for the holder to be bound. Lists put the newest post first, so positions
 * count back from the last post created: the first of five posts ends up at position 4.
 */
package uk.co.valroro.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.fragment.ImmersiveWallFragment;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;
import uk.co.valroro.testing.Member;

/**
 * Each kind of post as the walls show it: text, photos (from the S3 store on this machine), GIF,
 * video and action-button posts in the wall's rows, and the immersive wall's elements with the
 * subscriber-only cover.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PostKindsTest {
  /**
   * Need not be a real image; the test fetches the stored photo back and compares bytes, which
   * checks that the store hands back exactly what was uploaded.
   */
  private static final byte[] PHOTO = "a photo's bytes".getBytes(StandardCharsets.UTF_8);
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

  /** Posts on the wall; the body's other fields are given as JSON members. Answers the post's id. */
  private static String post(Member member, String wall, String text, String more) throws Exception {
    // The body is assembled by concatenation, so text must hold no quote or backslash, and more
    // must be empty or start with a comma. For example, text "Locked away", wall "gallery" and
    // more ",\"subscriber_only\":true" give {"content":"Locked
    // away","wall":"gallery","subscriber_only":true}.
    return new JsonParser().parse(member.request("POST", "/api/v1/posts", "{\"content\":\"" + text
        + "\",\"wall\":\"" + wall + "\"" + more + "}")).getAsJsonObject()
        .getAsJsonObject("post").get("id").getAsString();
  }

  /** The editors' tool gives the post a video or an action button. */
  private void edit(String postId, String json) throws Exception {
    // Sent through the server's own request, not as the posting member.
    server.request("PUT", "/api/v1/posts/" + postId, json);
  }

  private String video() {
    // One video whose thumbnail and low-quality file both point at the test server's base URL.
    return "{\"videos\":[{\"id\":5,\"thumbnail_url\":\"" + server.baseUrl() + "/t.jpg\",\"versions\":"
        + "{\"low_quality\":{\"url\":\"" + server.baseUrl() + "/v.mp4\",\"width\":640,\"height\":360}}}]}";
  }

  /**
   * Its url is what the row's button must open and what the immersive web element must load.
   */
  private static final String BUTTON =
      "{\"action_button\":{\"text\":\"Book a lesson\",\"url\":\"https://riding.example.com/book\"}}";

  /** The holder at the list's position, once scrolled to and laid out. */
  private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
    // Scrolling comes first because findViewHolderForAdapterPosition gives null for a position
    // that has not been laid out.
    list.scrollToPosition(position);
    // A one-element array lets the lambda hand the found holder out, since a lambda may only
    // capture effectively final locals.
    RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
    AppDriver.waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null, 10000);
    return holder[0];
  }

  private static byte[] fetch(String url) throws Exception {
    // Reads the whole response body; used to download the photo from the address the row shows.
    try (InputStream in = new URL(url).openStream()) {
      return in.readAllBytes();
    }
  }

  @Test
  public void wallRowsShowEachKind() throws Exception {
    Member groom = Member.signUp(server, "groom");
    post(groom, "main", "Just words", "");
    post(groom, "main", "At the show", ",\"images\":[\"" + groom.upload("show.jpg", PHOTO) + "\"]");
    post(groom, "main", "Happy pony", ",\"gif_ids\":[\"hR5jmp1\"],\"gif_provider\":\"giphy\"");
    // post answers the id, so the video can be attached to the post just created.
    edit(post(groom, "main", "Watch this", ""), video());
    edit(post(groom, "main", "Lessons open", ""), BUTTON);
    // The reader signs in only after all five posts exist, so the wall's first load can hold them
    // all.
    Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragment wall = WallFragmentTest.openLandingWall(app);
    RecyclerView list = wall.getView().findViewById(R.id.recycler_view);
    AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5, 20000);

    // Position 4 holds the first post created, the plain text one, because the newest post sits at
    // position 0.
    View text = holder(list, 4).itemView;
    assertEquals("Just words", ((TextView) text.findViewById(R.id.post_text)).getText().toString());
    assertEquals("groom", ((TextView) text.findViewById(R.id.statusitem_nametext)).getText().toString());
    assertEquals(View.GONE, text.findViewById(R.id.content_image_container).getVisibility());

    View photo = holder(list, 3).itemView;
    assertEquals(View.VISIBLE, photo.findViewById(R.id.content_image_container).getVisibility());
    // On the gif switcher, child 0 is shown for a photo post and child 1 for the GIF post checked
    // below.
    assertEquals(0, ((ViewSwitcher) photo.findViewById(R.id.gif_switcher)).getDisplayedChild());
    // The photo that the row shows comes from the S3 store on this machine.
    String shown = ((WallPostsAdapter) list.getAdapter()).getItem(3).getLoFiImageVersion();
    // The URL is passed as the assertion message, so a failure shows which address the row used.
    assertTrue(shown, shown.startsWith("http://127.0.0.1:"));
    // Downloading that address must give back the uploaded bytes, which proves the row points at
    // the store that holds them.
    assertArrayEquals(PHOTO, fetch(shown));

    assertEquals(1, ((ViewSwitcher) holder(list, 2).itemView.findViewById(R.id.gif_switcher)).getDisplayedChild());
    assertEquals(View.VISIBLE, holder(list, 1).itemView.findViewById(R.id.play_image).getVisibility());

    TextView button = holder(list, 0).itemView.findViewById(R.id.post_action_button);
    assertEquals("Book a lesson", button.getText().toString());
    button.performClick();
    // The tap must start an activity whose data is the button's url.
    Intent opened = AppDriver.nextStartedActivity(app, 10000);
    assertEquals("https://riding.example.com/book", opened.getDataString());
  }

  @Test
  public void immersivePostsShowTheirElementsAndTheCover() throws Exception {
    Member groom = Member.signUp(server, "groom");
    // Created first, so it becomes the last of the four pages.
    post(groom, "gallery", "Locked away", ",\"subscriber_only\":true");
    edit(post(groom, "gallery", "Lessons open", ""), BUTTON);
    edit(post(groom, "gallery", "Watch this", ""), video());
    post(groom, "gallery", "Three photos", ",\"images\":[\"" + groom.upload("a.jpg", PHOTO) + "\",\""
        + groom.upload("b.jpg", PHOTO) + "\",\"" + groom.upload("c.jpg", PHOTO) + "\"]");
    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Gallery");
    ImmersiveWallFragment wall = MainScreen.shown(main, ImmersiveWallFragment.class);
    RecyclerView pages = wall.getView().findViewById(R.id.recycler_view);
    // The gallery wall holds only these four posts, so the count must be exactly four.
    AppDriver.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 4, 20000);

    // The holder classes expected on each page, page 0 being the newest post; each row's length is
    // also compared with the element list's item count.
    Class<?>[][] elements = {
        {PostElementHeaderHolder.class, PostElementImageHolder.class, PostElementImageHolder.class},
        {PostElementHeaderHolder.class, PostElementVideoHolder.class},
        {PostElementHeaderHolder.class, PostElementWebHolder.class},
        {PostElementHeaderHolder.class, PostElementSubscribeHolder.class}};
    String[] texts = {"Three photos", "Watch this", "Lessons open", "Locked away"};
    for (int page = 0; page < elements.length; page++) {
      // Each page holds its own nested RecyclerView of elements.
      RecyclerView post = holder(pages, page).itemView.findViewById(R.id.recycler);
      AppDriver.waitFor(() -> post.getAdapter() != null, 10000);
      assertEquals(texts[page], ((TextView) holder(post, 0).itemView.findViewById(R.id.text)).getText().toString());
      assertEquals(elements[page].length, post.getAdapter().getItemCount());
      // Starts at 1 because element 0, the header, is checked through its text above.
      for (int i = 1; i < elements[page].length; i++) {
        assertEquals(elements[page][i], holder(post, i).getClass());
      }
    }
    // Page 2 is the action-button post; its web element at index 1 must have loaded the button's
    // url.
    RecyclerView web = holder(pages, 2).itemView.findViewById(R.id.recycler);
    assertEquals("https://riding.example.com/book", org.robolectric.Shadows.shadowOf(
        (android.webkit.WebView) holder(web, 1).itemView.findViewById(R.id.webview)).getLastLoadedUrl());
  }
}
