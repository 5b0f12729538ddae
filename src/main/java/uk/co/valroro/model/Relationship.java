/*
 * Maps the server's relationship strings to constants, each carrying the string resource for the
 * action button shown for that relationship.
 */
package uk.co.valroro.model;

import com.google.gson.annotations.SerializedName;

import uk.co.valroro.horseriders.R;

public enum Relationship {
    /**
     * SELF carries 0 instead of a string resource id. Callers that read the action resource must
     * handle this case before resolving it as a string.
     */
    @SerializedName("self") SELF(0),
    @SerializedName("friend") FRIEND(R.string.user_unfriend),
    @SerializedName("outgoing_friend_request") OUTGOING_FRIEND_REQUEST(R.string.user_friend_request_sent),
    @SerializedName("incoming_friend_request") INCOMING_FRIEND_REQUEST(R.string.user_friend_request_accept),
    @SerializedName("no_relation") NO_RELATION(R.string.add_as_friend);

    private int relationshipActionStringRes;

    Relationship(int relationshipActionStringRes) {
        this.relationshipActionStringRes = relationshipActionStringRes;
    }

    public int getRelationshipActionStringRes() {
        return relationshipActionStringRes;
    }
}
