package uk.co.valroro.api.request;

import uk.co.valroro.api.CommentType;

/**
 * Whose comments to list: the id of the post or file and what kind of item it is.
 */
public class ListCommentsParams {

    private final long id;
    private final CommentType type;

    public ListCommentsParams(long id, CommentType type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public CommentType getType() {
        return type;
    }

    /**
     * The {type} path segment, the constant's name, e.g. "posts".
     */
    public String getTypeStr() {
        return type.name();
    }

    public String getIdStr() {
        return String.valueOf(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListCommentsParams that = (ListCommentsParams) o;
        return id == that.id && type == that.type;
    }

    @Override
    public int hashCode() {
        return 31 * (int) (id ^ (id >>> 32)) + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ListCommentsParams{id=" + id + ", type=" + type + '}';
    }
}
