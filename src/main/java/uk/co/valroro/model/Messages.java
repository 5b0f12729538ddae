package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of chat messages: {"messages": [...], "meta": {...}}.
 */
public class Messages extends ModelList<Message> implements WithMeta {

    /**
     * Messages closer together than this share one timestamp.
     */
    private static final long TIMESTAMP_GAP_MILLIS = 5 * 60 * 1000;

    private List<Message> messages = new ArrayList<>();
    private MetaPagination meta;

    public Messages() {
    }

    /**
     * A view of the given list, not a copy: changes to either show in both.
     */
    public Messages(ModelList<Message> items) {
        this.messages = items.asList();
    }

    @Override
    protected List<Message> getList() {
        return messages;
    }

    @Override
    public MetaPagination getMeta() {
        return meta;
    }

    /**
     * A message shows its time when it is the last one, when the next one comes from someone
     * else, or when the next one came more than five minutes later.
     */
    public boolean shouldHaveTimestamp(int position) {
        Message current = get(position);
        Message next = get(position + 1);
        if (current == null || next == null) return true;
        if (current.getSender() == null || next.getSender() == null
                || current.getSender().getId() != next.getSender().getId()) {
            return true;
        }
        if (current.getPublishedAt() == null || next.getPublishedAt() == null) return true;
        return Math.abs(next.getPublishedAt().getMillis() - current.getPublishedAt().getMillis()) > TIMESTAMP_GAP_MILLIS;
    }
}
