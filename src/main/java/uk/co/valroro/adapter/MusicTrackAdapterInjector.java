/*
 * A Dagger members injector for MusicTrackAdapter: it first runs the injector for the
 * ModelListAdapter supertype, then sets downloadService from its provider.
 */
package uk.co.valroro.adapter;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.application.DownloadService;
import uk.co.valroro.model.ArchiveItem;

public final class MusicTrackAdapterInjector
        implements MembersInjector<MusicTrackAdapter> {
    private final MembersInjector<ModelListAdapter<MusicTrackAdapter.ViewHolder, ArchiveItem>> memberInjector;
    private final Provider<DownloadService> appProvider;

    public MusicTrackAdapterInjector(MembersInjector<ModelListAdapter<MusicTrackAdapter.ViewHolder, ArchiveItem>> memberInjector, Provider<DownloadService> appProvider) {
        // These checks only run when Java assertions are enabled; otherwise null arguments are
        // stored as they are.
        assert (memberInjector != null);
        this.memberInjector = memberInjector;
        assert (appProvider != null);
        this.appProvider = appProvider;
    }

    @Override
    public void injectMembers(MusicTrackAdapter instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Supertype members are injected before the subclass field.
            this.memberInjector.injectMembers(instance);
            // The provider is asked again on every injection, so whether instances are shared
            // depends on its binding.
            instance.downloadService = this.appProvider.get();
        }
    }

    /**
     * A static factory that wraps the constructor.
     */
    public static MembersInjector<MusicTrackAdapter> create(MembersInjector<ModelListAdapter<MusicTrackAdapter.ViewHolder, ArchiveItem>> memberInjector, Provider<DownloadService> appProvider) {
        return new MusicTrackAdapterInjector(memberInjector, appProvider);
    }
}
