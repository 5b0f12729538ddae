/*
 * Holds one page of conversations as Gson reads it. ModelList works on the list from getList, and
 * getMeta returns the page's paging data.
 */
package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of conversations: {"conversations": [...], "meta": {...}}.
 */
public class Conversations extends ModelList<Conversation> implements WithMeta {

    private List<Conversation> conversations = new ArrayList<>();
    private MetaPagination meta;

    @Override
    protected List<Conversation> getList() {
        return conversations;
    }

    @Override
    public MetaPagination getMeta() {
        return meta;
    }
}
