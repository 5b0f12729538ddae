package uk.co.valroro.api.response;

import java.util.List;

/**
 * The mailing lists a user can join, as {"mailing_lists": [...]}. The list may be null or empty.
 */
public class GetMailingListResponse {

    private List<MailingList> mailingLists;

    public List<MailingList> getMailingLists() {
        return mailingLists;
    }

    @Override
    public String toString() {
        return "GetMailingListResponse{mailingLists=" + mailingLists + '}';
    }

    public static class MailingList {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "MailingList{id='" + id + "', name='" + name + "'}";
        }
    }
}
