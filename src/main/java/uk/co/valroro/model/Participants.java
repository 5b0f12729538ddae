/*
 * Uses the list given to the constructor as the backing store for ModelList, with no comparator or
 * change hook.
 */
package uk.co.valroro.model;

import java.util.List;

public class Participants extends ModelList<Participant> {

    private List<Participant> participants;

    public Participants(List<Participant> participants) {
        this.participants = participants;
    }


    @Override
    protected List<Participant> getList() {
        return participants;
    }

}
