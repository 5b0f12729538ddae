/*
 * Searches users by name through DiscipleApi and wraps the found users in Participants. It then
 * removes the injected current user, converted to a participant, so the searcher is taken out of
 * their own results.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Participants;
import uk.co.valroro.model.User;

public class SearchPeopleService extends UncachedService<Participants, String> {

    protected DiscipleApi discipleApi;

    protected User user;

    @Override
    protected Participants doWork(String searchTerm) {
        Participants participants = new Participants(discipleApi.searchPeopleByName(searchTerm).getUsers());
        participants.remove(user.convertToParticipant());
        return participants;
    }
}
