package uk.co.valroro.api.request;

/**
 * Reports a post or a comment. The id picks the path (/posts/{id}/reports or /comments/{id}/
 * reports); the body carries the reason, which may be null.
 */
public class ReportRequest {

    private final transient long id;
    private final String reason;

    public ReportRequest(long id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    public ReportRequest(long id) {
        this(id, null);
    }

    /**
     * The reported item's id in decimal, for the path. Despite the name it is a comment's id when
     * a comment is reported.
     */
    public String getPostId() {
        return String.valueOf(id);
    }

    public String getReason() {
        return reason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReportRequest that = (ReportRequest) o;
        return id == that.id && (reason != null ? reason.equals(that.reason) : that.reason == null);
    }

    @Override
    public int hashCode() {
        return 31 * (int) (id ^ (id >>> 32)) + (reason != null ? reason.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReportRequest{id=" + id + ", reason='" + reason + "'}";
    }
}
