package uk.co.valroro.helpers;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import uk.co.valroro.activity.NoPdfViewerActivity;

/**
 * Downloads files into the public Downloads folder through the system DownloadManager, which shows
 * the progress and the finished file in a notification.
 */
public class FileDownloader {

    private final Activity activity;

    public FileDownloader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Downloads a PDF (the archive's documents) when the device has an app to show it; without
     * one the member is offered to install a viewer (NoPdfViewerActivity) and nothing downloads.
     *
     * @return the DownloadManager id of the download, or -1 when there is no viewer or no download
     * service
     */
    public long download(String url, String fileName) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf");
        if (view.resolveActivity(activity.getPackageManager()) == null) {
            activity.startActivity(new Intent(activity, NoPdfViewerActivity.class));
            return -1;
        }
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return -1;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        long id = manager.enqueue(request);
        Toast.makeText(activity, fileName, Toast.LENGTH_SHORT).show();
        return id;
    }

    /**
     * Opens the app's store page, in the store app when there is one, else on the web.
     */
    public static void openAppStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
