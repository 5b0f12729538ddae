/*
 * Formats a millisecond count as a zero-padded clock string, with hours shown only when there is
 * at least one.
 */
package uk.co.valroro.adapter;

import java.util.Locale;

public class DurationFormatter {
    public String format(int millis) {
        org.joda.time.Period duration = new org.joda.time.Period()
                .withMillis(millis)
                .normalizedStandard();

        // Example: 3,725,000 ms splits into 1 h 2 m 5 s and gives "01:02:05"; 65,000 ms has no
        // hours and gives "01:05".
        if (duration.getHours() > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", duration.getHours(), duration.getMinutes(), duration.getSeconds());
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", duration.getMinutes(), duration.getSeconds());
        }
    }
}
