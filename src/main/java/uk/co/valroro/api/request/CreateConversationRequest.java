package uk.co.valroro.api.request;

import java.util.ArrayList;
import java.util.List;

import uk.co.valroro.model.FriendItem;
import uk.co.valroro.model.Participant;

/**
 * Starts a conversation with one or more users; sent as {"user_ids": [...]}. The caller is added
 * by the server.
 */
public class CreateConversationRequest {

    private final List<Long> userIds = new ArrayList<>();

    public CreateConversationRequest(FriendItem friend) {
        userIds.add(friend.getId());
    }

    /**
     * Ids keep the order of the list, e.g. friends 3 then 7 send [3, 7].
     */
    public CreateConversationRequest(List<FriendItem> friends) {
        for (FriendItem friend : friends) {
            userIds.add(friend.getId());
        }
    }

    public CreateConversationRequest(Participant participant) {
        userIds.add(participant.getId());
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return userIds.equals(((CreateConversationRequest) o).userIds);
    }

    @Override
    public int hashCode() {
        return userIds.hashCode();
    }

    @Override
    public String toString() {
        return "CreateConversationRequest{userIds=" + userIds + '}';
    }
}
