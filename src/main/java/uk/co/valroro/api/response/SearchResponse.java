package uk.co.valroro.api.response;

import java.util.Collections;
import java.util.List;

import uk.co.valroro.model.Participant;

/**
 * Users found by name, as {"users": [...]}.
 */
public class SearchResponse {

    private List<Participant> users;

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Participant> getUsers() {
        return users == null ? Collections.<Participant>emptyList() : users;
    }

    @Override
    public String toString() {
        return "SearchResponse{users=" + users + '}';
    }
}
