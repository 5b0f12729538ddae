package uk.co.valroro.api.response;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread post counts per wall, keyed by the wall's JSON key, e.g. {"artist": 3, "fan": 0}. ApiModule
 * reads and writes it as that flat object.
 */
public class UnreadPostCounts {

    private Map<String, Integer> data = new HashMap<>();

    /**
     * Never null.
     */
    public Map<String, Integer> getData() {
        return data;
    }

    /**
     * A null map is kept as an empty one.
     */
    public void setData(Map<String, Integer> data) {
        this.data = data == null ? new HashMap<String, Integer>() : data;
    }

    @Override
    public String toString() {
        return "UnreadPostCounts{data=" + data + '}';
    }
}
