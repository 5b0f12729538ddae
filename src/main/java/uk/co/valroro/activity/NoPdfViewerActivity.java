/*
 * Shows a dialog saying no PDF viewer is installed as soon as the activity is created. Each way
 * out closes the activity: Download opens the store page for a PDF viewer, and Cancel or
 * dismissing just finishes. The activity has no layout of its own and exists only for the dialog.
 */
package uk.co.valroro.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import uk.co.valroro.helpers.FileDownloader;
import uk.co.valroro.horseriders.R;

public class NoPdfViewerActivity extends DiscipleBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNoPdfDialog(this);
    }

    /**
     * The context is passed in so the listeners can open the store with it; finish() always acts
     * on this activity.
     */
    public void showNoPdfDialog(final Context context) {
        // Dismissing the dialog without pressing a button also calls finish().
        new AlertDialog.Builder(context)
                .setTitle("No PDF Viewer App")
                .setMessage("You don't have an app to view PDF files on your device but you can install the Google PDF Viewer to access this content")
                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Opens the store listing for that package id, then finishes so the user
                        // lands back where they came from on return.
                        FileDownloader.openAppStore(context, "com.google.android.apps.pdfviewer");
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel_button,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
