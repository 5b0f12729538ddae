/*
 * Read-only holder for a filed report and its nested Report value.
 */
package uk.co.valroro.api.response;

/**
 * The report the server filed, as {"report": {"id": ..., "reason": ...}}.
 */
public class ReportWrapper {

    private Report report;

    public Report getReport() {
        return report;
    }

    @Override
    public String toString() {
        return "ReportWrapper{report=" + report + '}';
    }

    /**
     * Nested id and reason with no setters; when the reason is null, toString prints
     * reason='null'.
     */
    public static class Report {
        private long id;
        private String reason;

        public long getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        @Override
        public String toString() {
            return "Report{id=" + id + ", reason='" + reason + "'}";
        }
    }
}
