package uk.co.valroro.params;

/**
 * The post or comment to delete, by its id as the API path takes it.
 */
public class DeletePostParams {

    private final String id;

    public DeletePostParams(String id) {
        this.id = id;
    }

    /**
     * The id in decimal, e.g. 42 becomes "42".
     */
    public DeletePostParams(long id) {
        this(String.valueOf(id));
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeletePostParams that = (DeletePostParams) o;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DeletePostParams{id='" + id + "'}";
    }
}
