/*
 * A Dagger members injector for ParticipantAdapter: it runs the ModelListAdapter supertype's
 * injector, then sets viewHelper from the NavHelper provider.
 */
package uk.co.valroro.adapter;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.model.Participant;

public final class ParticipantAdapterInjector
        implements MembersInjector<ParticipantAdapter> {
    private final MembersInjector<ModelListAdapter<ParticipantAdapter.ViewHolder, Participant>> memberInjector;
    private final Provider<NavHelper> helperProvider;

    public ParticipantAdapterInjector(MembersInjector<ModelListAdapter<ParticipantAdapter.ViewHolder, Participant>> memberInjector, Provider<NavHelper> helperProvider) {
        // These checks only run when Java assertions are enabled; otherwise null arguments are
        // stored as they are.
        assert (memberInjector != null);
        this.memberInjector = memberInjector;
        assert (helperProvider != null);
        this.helperProvider = helperProvider;
    }

    @Override
    public void injectMembers(ParticipantAdapter instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Supertype members go first, then the subclass field.
            this.memberInjector.injectMembers(instance);
            // The provider is asked again on every injection.
            instance.viewHelper = this.helperProvider.get();
        }
    }

    /**
     * A static factory that wraps the constructor.
     */
    public static MembersInjector<ParticipantAdapter> create(MembersInjector<ModelListAdapter<ParticipantAdapter.ViewHolder, Participant>> memberInjector, Provider<NavHelper> helperProvider) {
        return new ParticipantAdapterInjector(memberInjector, helperProvider);
    }
}
