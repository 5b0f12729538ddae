package uk.co.valroro.testing;

import android.app.Activity;
import android.app.Application;

import org.robolectric.android.controller.ActivityController;

import uk.co.valroro.activity.LoggedInMainActivity;

/**
 * For a member whose session the app keeps (Member.signInApp): starts the app from its launcher
 * and opens the main screen that it leads to.
 */
public final class SignedInMember {
  private SignedInMember() {
  }

  /** Starts the app from its launcher and opens the main screen that the start leads to. */
  public static LoggedInMainActivity startMainScreen(Application app) throws Exception {
    return (LoggedInMainActivity) startMainScreenController(app).get();
  }

  /** As startMainScreen, with the main screen's controller to pause and resume it. */
  public static ActivityController<? extends Activity> startMainScreenController(Application app)
      throws Exception {
    return AppDriver.launch(Members.start(app));
  }
}
