/*
 * Fills the NotificationsSettingsFragment's two notification-block services, one for reading the
 * blocks and one for updating them, from providers after the PreferenceFragment injector has run.
 * create forwards to the constructor, and injectMembers does the assignment.
 */
package uk.co.valroro.fragment;

import android.preference.PreferenceFragment;

import dagger.MembersInjector;
import uk.co.valroro.api.service.RetrieveNotificationsBlocksService;
import uk.co.valroro.api.service.UpdateNotificationBlocksService;

public final class NotificationsSettingsFragmentMembersInjector implements MembersInjector<NotificationsSettingsFragment> {
    /**
     * Applied first in injectMembers, so base members are set before the two service fields.
     */
    private final MembersInjector<PreferenceFragment> superInjector;
    private final javax.inject.Provider<RetrieveNotificationsBlocksService> retrieveBlocksServiceProvider;
    private final javax.inject.Provider<UpdateNotificationBlocksService> updateBlocksServiceProvider;

    public NotificationsSettingsFragmentMembersInjector(MembersInjector<PreferenceFragment> superInjector,
            javax.inject.Provider<RetrieveNotificationsBlocksService> retrieveBlocksServiceProvider,
            javax.inject.Provider<UpdateNotificationBlocksService> updateBlocksServiceProvider) {  
        // These checks apply only when assertions are enabled.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert retrieveBlocksServiceProvider != null;
        this.retrieveBlocksServiceProvider = retrieveBlocksServiceProvider;
        assert updateBlocksServiceProvider != null;
        this.updateBlocksServiceProvider = updateBlocksServiceProvider;
    }

    @Override
    public void injectMembers(NotificationsSettingsFragment instance) {
        // Rejects a null fragment before any injector touches it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        superInjector.injectMembers(instance);
        // The fragment's onCreate subscribes to and calls both services right after its own inject
        // call, so both must be assigned by then.
        instance.retrieveBlocksService = retrieveBlocksServiceProvider.get();
        instance.updateBlocksService = updateBlocksServiceProvider.get();
    }

    public static MembersInjector<NotificationsSettingsFragment> create(
            MembersInjector<PreferenceFragment> superInjector,
            javax.inject.Provider<RetrieveNotificationsBlocksService> retrieveBlocksServiceProvider,
            javax.inject.Provider<UpdateNotificationBlocksService> updateBlocksServiceProvider) {    
        return new NotificationsSettingsFragmentMembersInjector(superInjector,
                retrieveBlocksServiceProvider, updateBlocksServiceProvider);
    }
}
