package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.application.analytics.Tracking;

/**
 * Returns the module's one Tracking instance on every get(). A null from the module throws
 * NullPointerException.
 */
public final class TrackingProvider implements Factory<Tracking> {
    private final AppModule module;

    public TrackingProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Tracking get() {
        Tracking provided = this.module.provideTracking();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Tracking> create(AppModule module) {
        return new TrackingProvider(module);
    }
}
