package uk.co.valroro.testing;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.horseriders.R;

/** A member who signs up, signs in on the device and starts the app to its main screen. */
public final class MainScreen {
  private MainScreen() {
  }

  public static LoggedInMainActivity open(ApiServerProcess server, Application app) throws Exception {
    return open(Member.signUp(server, "rider@example.com"), app);
  }

  /** As open, for a member signed up already (e.g. one who owns a subscription on the server). */
  public static LoggedInMainActivity open(Member member, Application app) throws Exception {
    member.signInApp(app);
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    // The landing section opens once the start's replies are in; a section opened before that
    // would be replaced by it.
    AppDriver.waitFor(() -> main.getSupportFragmentManager()
        .findFragmentById(android.support.design.R.id.container) != null, 20000);
    return main;
  }

  /** Opens a section from the navigation drawer, as the member taps its row. */
  public static void openSection(LoggedInMainActivity main, String title) {
    tap(main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView(), title);
  }

  /** Taps the row (the nearest clickable view) that shows the text, once it shows. */
  public static void tap(View root, String text) {
    AppDriver.waitFor(() -> row(root, text) != null, 20000);
    row(root, text).performClick();
  }

  /** The texts that a view shows, in layout order. */
  public static java.util.List<String> texts(View view) {
    java.util.List<String> out = new java.util.ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View view, java.util.List<String> out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
      out.add(((TextView) view).getText().toString().trim());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  private static View row(View view, String title) {
    if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
      for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
        if (v.hasOnClickListeners()) {
          return v;
        }
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = row(((ViewGroup) view).getChildAt(i), title);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The fragment that the main screen shows in its container, once it is of the given type. */
  @SuppressWarnings("unchecked")
  public static <T extends Fragment> T shown(LoggedInMainActivity main, Class<T> type) {
    AppDriver.waitFor(() -> type.isInstance(main.getSupportFragmentManager()
        .findFragmentById(android.support.design.R.id.container)), 20000);
    return (T) main.getSupportFragmentManager().findFragmentById(android.support.design.R.id.container);
  }
}
