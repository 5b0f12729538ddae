package uk.co.valroro.helpers;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import org.joda.time.ReadableInstant;

import java.util.Date;

import uk.co.valroro.model.Message;

/**
 * Formats publication times: relative ("5 minutes ago") for the feed, and as a date and time
 * elsewhere. A null time formats as an empty text.
 */
public final class TimestampFormatter {

    private static long lastRecorded;

    private TimestampFormatter() {
    }

    public static String formatTimeAgo(Context context, ReadableInstant time) {
        if (time == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(time.getMillis(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public static CharSequence format(Context context, ReadableInstant time) {
        return time == null ? "" : format(context, time.getMillis());
    }

    public static CharSequence format(Context context, Date time) {
        return time == null ? "" : format(context, time.getTime());
    }

    /**
     * Date and time of the instant, in the device's locale, e.g. "Mar 4, 14:05".
     */
    public static CharSequence format(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * Writes the message's time into the view.
     */
    public static void format(TextView view, Message message) {
        view.setText(format(view.getContext(), message.getPublishedAt()));
    }

    /**
     * Notes the time of an event (a livestream post being started).
     */
    public static void record(long millis) {
        lastRecorded = millis;
    }
}
