/*
 * Walks WelcomeActivity's flow one fragment at a time in R.id.container, against a new API server.
 * The public static helpers shown, waitForFragment and openSignUpForm let other tests reach the
 * sign-up form the same way. The flow runs from the welcome image through the terms and the
 * onboarding web page to the registration fragment. It moves on by clicking each page's button
 * once its fragment has a view.
 */
package uk.co.valroro.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.fragment.OnboardingWebFragment;
import uk.co.valroro.fragment.RegisterUserFragment;
import uk.co.valroro.fragment.TermsPolicyFragment;
import uk.co.valroro.fragment.WelcomeGetStartedImageFragment;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;

/** A new user goes from the welcome page through the terms and the onboarding pages to sign-up. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WelcomeActivityTest {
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

  public static Fragment shown(FragmentActivity activity) {
    // Runs queued fragment transactions first so the fragment returned is the one the last click
    // asked for, not the one before it.
    activity.getSupportFragmentManager().executePendingTransactions();
    return activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  public static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
    // Needs both the right type and a created view, because the next step clicks a view inside it;
    // it polls for up to 20 s.
    AppDriver.waitFor(() -> type.isInstance(shown(activity)) && shown(activity).getView() != null, 20000);
    return type.cast(shown(activity));
  }

  /** Opens the welcome screen as the start does for a new user, and follows it to the sign-up form. */
  public static FragmentActivity openSignUpForm(Application app) throws Exception {
    // Starts WelcomeActivity directly instead of going through the splash.
    Activity started = AppDriver.launch(new Intent(Intent.ACTION_MAIN)
        .setClassName(app, WelcomeActivity.class.getName())).get();
    FragmentActivity activity = (FragmentActivity) started;

    WelcomeGetStartedImageFragment welcome = waitForFragment(activity, WelcomeGetStartedImageFragment.class);
    welcome.getView().findViewById(R.id.getstarted).performClick();

    TermsPolicyFragment terms = waitForFragment(activity, TermsPolicyFragment.class);
    // The terms and onboarding pages each use a bottom button with the same id to move on.
    terms.getView().findViewById(R.id.webviewBotomButton).performClick();

    OnboardingWebFragment onboarding = waitForFragment(activity, OnboardingWebFragment.class);
    // The onboarding page must show Welcome before it is left.
    assertTrue(AppDriver.visibleTexts(activity).contains("Welcome"));
    onboarding.getView().findViewById(R.id.webviewBotomButton).performClick();

    // Returns only once the registration form is on screen.
    waitForFragment(activity, RegisterUserFragment.class);
    return activity;
  }

  @Test
  public void newUserIsTakenThroughOnboardingToSignUp() throws Exception {
    FragmentActivity activity = openSignUpForm(app);
    assertTrue(shown(activity) instanceof RegisterUserFragment);
  }
}
