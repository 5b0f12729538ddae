package uk.co.valroro.application;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import uk.co.valroro.queue.TrackPlayQueue;

/**
 * Opens the play queue through the module on every get(), with the Gson from its provider. A null from the module throws
 * NullPointerException.
 */
public final class TrackPlayQueueProvider implements Factory<TrackPlayQueue> {
    private final AppModule module;
    private final Provider<Gson> gsonProvider;

    public TrackPlayQueueProvider(AppModule module, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public TrackPlayQueue get() {
        TrackPlayQueue provided = this.module.provideTrackPlayQueue(gsonProvider.get());
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrackPlayQueue> create(AppModule module, Provider<Gson> gsonProvider) {
        return new TrackPlayQueueProvider(module, gsonProvider);
    }
}
