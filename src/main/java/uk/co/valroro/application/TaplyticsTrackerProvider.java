/*
 * Adapts AppModule.provideTaplyticsTracker to a Dagger Factory; DaggerApplicationComponent calls
 * create() once and passes the factory to several injectors.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.application.analytics.TaplyticsTracker;

/**
 * Returns a new TaplyticsTracker per get(). A null from the module throws
 * NullPointerException.
 */
public final class TaplyticsTrackerProvider implements Factory<TaplyticsTracker> {
    private final AppModule module;

    public TaplyticsTrackerProvider(AppModule module) {
        // The assert only checks when assertions are enabled; otherwise a null module shows up as
        // a NullPointerException at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public TaplyticsTracker get() {
        TaplyticsTracker provided = this.module.provideTaplyticsTracker();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TaplyticsTracker> create(AppModule module) {
        return new TaplyticsTrackerProvider(module);
    }
}
