package uk.co.valroro.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;

/**
 * The start command (see README): starts the API server's stand-in, launches the app through its
 * launcher activity as Android would, follows it to the screen that it lands on, prints that
 * screen's texts and writes a picture of it to target/start.png. Not part of the test suite: run
 * it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

  @Test
  public void start() throws Exception {
    try (ApiServerProcess server = ApiServerProcess.start()) {
      Application app = AppDriver.startApplication();
      server.pointAppAt(app);
      Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
          .setClassName(app, StartupActivity.class.getName());
      Activity screen = AppDriver.launch(launcher).get();
      System.out.println("Started: " + screen.getClass().getSimpleName());
      // Follow each activity that the app starts until it settles on one.
      while (true) {
        Intent next;
        try {
          next = AppDriver.nextStartedActivity(app, 15000);
        } catch (AssertionError settled) {
          break;
        }
        System.out.println("Opens: " + next.getComponent().getClassName());
        screen = AppDriver.launch(next).get();
      }
      System.out.println("Screen: " + screen.getClass().getSimpleName());
      for (String text : AppDriver.visibleTexts(screen)) {
        System.out.println("  " + text);
      }
      View root = screen.getWindow().getDecorView();
      Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
          Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File png = new File("target/start.png");
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Picture: " + png.getAbsolutePath());
    }
  }
}
