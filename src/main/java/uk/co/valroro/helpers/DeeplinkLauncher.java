package uk.co.valroro.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItem;

/**
 * Opens links of archive items: a link into the app goes to the app's own screen for it (the
 * manifest's deep link filters); any other link is opened by whatever app handles it.
 */
public class DeeplinkLauncher {

    private final Activity activity;

    public DeeplinkLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the item's Android link.
     */
    public void launch(ArchiveItem item) {
        String url = item.getMeta() != null ? item.getMeta().getAndroidLinkUrl() : null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!handleUrl(url)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Logger2.logInfo("No app for " + url);
            }
        }
    }

    /**
     * @return true when one of the app's own screens took the url
     */
    public boolean handleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
