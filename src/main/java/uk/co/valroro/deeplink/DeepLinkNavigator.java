/*
 * Moves the user to an in-app section through intents. launchSection packs a UiSection into a
 * nested bundle, with both keyed "COMMAND", and starts an activity. hasSection and
 * launchPendingSection read that same extra back from the receiving activity's intent, and
 * launchPendingSection runs the section once and then drops the extra. createPendingIntent wraps a
 * launcher intent in a PendingIntent built through a task stack.
 */
package uk.co.valroro.deeplink;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.app.FragmentActivity;

import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.helpers.navmenu.UiSection;

public class DeepLinkNavigator {

    public static void launchSection(FragmentActivity activity, UiSection section) {
        // By default the current activity class receives the command. With
        // FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task gets the intent
        // through onNewIntent instead of a new copy.
        Class<?> launchClass = activity.getClass();
        if (activity instanceof StartupActivity) {
            launchClass = LoggedInMainActivity.class;
        } else if (activity instanceof CommentsActivity) {
            // The comments screen is finished before the main activity starts, so it does not stay
            // in the back stack behind it.
            launchClass = LoggedInMainActivity.class;
            if (activity != null) {
                activity.finish();
            }
        }
        Intent newIntent = new Intent(activity, launchClass);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle commandBundle = new Bundle();
        commandBundle.putParcelable("COMMAND", section);
        newIntent.putExtra("COMMAND", commandBundle);
        activity.startActivity(newIntent);
    }

    public static boolean hasSection(FragmentActivity activity) {
        // True only when the intent holds the nested bundle and that bundle contains a section.
        return getSection(activity) != null;
    }

    private static UiSection getSection(FragmentActivity activity) {
        Bundle commandBundle = activity.getIntent().getBundleExtra("COMMAND");
        return commandBundle == null ? null : (UiSection) commandBundle.getParcelable("COMMAND");
    }

    public static void launchPendingSection(FragmentActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle commandBundle = intent.getBundleExtra("COMMAND");
            if (commandBundle != null) {
                UiSection section = commandBundle.getParcelable("COMMAND");
                if (section != null) {
                    section.launch(activity);
                }
                // Removed even when the section is null, so a later call with the same intent
                // launches nothing.
                intent.removeExtra("COMMAND");
            }
        }
    }

    public static PendingIntent createPendingIntent(Context context, Intent launcherIntent) {

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context.getApplicationContext());

        stackBuilder.addNextIntent(launcherIntent);

        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A unique number to maintain distinct pending intents
        int intentId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

        // The request code is the current time in milliseconds modulo Integer.MAX_VALUE, so
        // 2,147,483,650 gives 3. With FLAG_UPDATE_CURRENT, a request matching an existing
        // PendingIntent would replace its extras, so differing codes keep earlier ones separate.
        return stackBuilder.getPendingIntent(intentId, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
