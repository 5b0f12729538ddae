/*
 * Supplies a Google Analytics Tracker from AppModule.provideTracker, which builds a new tracker
 * from the global_tracker xml configuration on each call. A null tracker throws
 * NullPointerException.
 */
package uk.co.valroro.application;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

public final class TrackerProvider implements Factory<Tracker> {
    private final AppModule module;

    public TrackerProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Tracker get() {
        return getTracker();
    }

    public Tracker getTracker() {
        // Each call constructs a new tracker through the application's analytics instance; none is
        // reused.
        Tracker provided = this.module.provideTracker();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Tracker> create(AppModule module) {
        return new TrackerProvider(module);
    }
}
