package uk.co.valroro.dialog;

import android.support.v4.app.DialogFragment;

import com.facebook.appevents.AppEventsLogger;
import javax.inject.Inject;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.PurserApi;
import uk.co.valroro.application.Analytics;

/**
 * A dialog fragment that holds the API clients and loggers a dialog needs to talk to the
 * backends. ApiSessionDialogMembersInjector fills the fields.
 */
public class ApiDialogFragment extends DialogFragment {
  @Inject DiscipleApi discipleApi;
  @Inject PurserApi purserApi;
  @Inject AppEventsLogger facebook;
  @Inject Analytics session;
}
