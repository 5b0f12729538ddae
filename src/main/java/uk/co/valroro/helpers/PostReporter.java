/*
 * Holds what one report needs and, on report, builds an alert dialog; the request is sent only
 * from the Ok button's click, so Cancel, Back or a tap outside send nothing.
 */
package uk.co.valroro.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

import uk.co.valroro.api.request.ReportRequest;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.horseriders.R;

/**
 * The report action of a post or comment menu: asks for confirmation, then sends the report
 * through the given service (ReportPostService or ReportCommentService).
 */
public class PostReporter {

    private final Activity activity;
    private final int title;
    private final int message;
    /**
     * The id of the reported item, wrapped unchanged in the ReportRequest.
     */
    private final long id;
    /**
     * Any result type is accepted, as only update is called here and no result is read.
     */
    private final BaseService<?, ReportRequest> reportService;

    public PostReporter(Activity activity, @StringRes int title, @StringRes int message, long id,
                        BaseService<?, ReportRequest> reportService) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.id = id;
        this.reportService = reportService;
    }

    public void report() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs when Ok is tapped; each report call shows a new dialog, so each
                        // confirmation sends one more request.
                        reportService.update(new ReportRequest(id));
                    }
                })
                .setNegativeButton(R.string.cancel_button, null)
                .show();
    }
}
