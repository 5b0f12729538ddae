/*
 * Holds an RxJava action that shows a short toast with a fixed string resource each time a report
 * call emits, whatever the emitted ReportWrapper contains.
 */
package uk.co.valroro.callback;

import android.content.Context;
import android.widget.Toast;

import rx.functions.Action1;

import uk.co.valroro.api.response.ReportWrapper;

public class ReportToasts {

  public static class ReportToast implements Action1<ReportWrapper> {


    private Context context;
    /**
     * String resource id passed straight to Toast.makeText.
     */
    private int messageResId;

    public ReportToast(Context context, int messageResId) {
      this.context = context;
      this.messageResId = messageResId;
    }

    @Override
    public void call(ReportWrapper reportWrapper) {
      showReport(reportWrapper);

    }

    /**
     * The ReportWrapper argument is not read; only the stored context and resource id decide the
     * toast.
     */
    public void showReport(ReportWrapper s) {
      Toast.makeText(context,messageResId,Toast.LENGTH_SHORT).show();
    }
  }

}
