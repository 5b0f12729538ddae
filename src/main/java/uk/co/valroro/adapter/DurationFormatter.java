package uk.co.valroro.adapter;

import java.util.Locale;

public class DurationFormatter {
    public String format(int millis) {
        org.joda.time.p duration = new org.joda.time.p()
                .c(millis)
                .k();

        // Three two-digit fields are printed when the first is above zero; otherwise only two.
        if (duration.f() > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", duration.f(), duration.g(), duration.h());
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", duration.g(), duration.h());
        }
    }
}
