/*
 * Supplies a ScreenTracker by taking a Google Analytics Tracker from the injected provider and
 * handing it to AppModule.provideScreenTracker. Each get call repeats both steps, so it yields a
 * new wrapper every time and never returns null.
 */
package uk.co.valroro.application;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import javax.inject.Provider;
import uk.co.valroro.application.analytics.ScreenTracker;

public final class AnalyticsProvider implements Factory<ScreenTracker> {
    private final AppModule module;
    private final Provider<Tracker> trackerProvider;

    public AnalyticsProvider(AppModule module, Provider<Tracker> trackerProvider) {
        // The assert checks run only when assertions are enabled for the runtime; otherwise a null
        // argument is stored as given.
        assert module != null;
        this.module = module;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public ScreenTracker get() {
        return getScreenTracker();
    }

    public ScreenTracker getScreenTracker() {
        ScreenTracker provided = this.module.provideScreenTracker(this.trackerProvider.get());
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScreenTracker> create(AppModule module, Provider<Tracker> trackerProvider) {
        return new AnalyticsProvider(module, trackerProvider);
    }
}
