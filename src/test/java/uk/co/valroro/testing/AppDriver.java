package uk.co.valroro.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Follows the app as Android would: starts an activity, lets the main looper and the background
 * work run, and opens the activity that it starts next.
 */
public final class AppDriver {
  private static final String ADVERTISING_ID_SERVICE = "com.google.android.gms.ads.identifier.service.START";

  private AppDriver() {
  }

  /**
   * Creates the application as Android would. Fresco loads native libraries, which the JVM can't,
   * so SoLoader's own test mode is switched on first; the test class runs with a lazy application
   * (@LazyApplication(LazyLoad.ON)) so that this comes before DiscipleApplication.onCreate.
   */
  public static Application startApplication() {
    SoLoader.setInTestMode();
    // The Facebook SDK binds Google's advertising-id service on AsyncTask threads and waits for it
    // without end; Robolectric never connects it, so every start would hold two of the threads
    // that AsyncTask shares, until later tasks no longer run. Unbindable, the SDK goes on without.
    ShadowInstrumentation instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
    if (!instrumentation.getUnbindableActions().contains(ADVERTISING_ID_SERVICE)) {
      instrumentation.getUnbindableActions().add(ADVERTISING_ID_SERVICE);
    }
    return RuntimeEnvironment.getApplication();
  }

  /** Runs the main looper until the condition holds, or fails after the timeout. */
  public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
    long end = System.currentTimeMillis() + timeoutMillis;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out waiting for the app");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new AssertionError(e);
      }
    }
  }

  /** Waits for the next activity that the app starts and returns its intent. */
  public static Intent nextStartedActivity(Application app, long timeoutMillis) {
    waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, timeoutMillis);
    return shadowOf(app).getNextStartedActivity();
  }

  /** Starts, resumes and shows the activity that the intent names. */
  @SuppressWarnings("unchecked")
  public static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> type =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup();
  }

  /** The texts that the activity shows, in layout order. */
  public static List<String> visibleTexts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        texts.add(text.toString().trim());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }
}
