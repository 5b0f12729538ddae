/*
 * Supplies AnalyticsWrapper by calling AppModule.provideAnalyticsWrapper with a TrackPlayQueue and
 * the Application, both taken from providers on each get(). The module decides how the wrapper is
 * built, and this class only passes the arguments on and rejects a null result.
 */
package uk.co.valroro.application;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import uk.co.valroro.analytics.AnalyticsWrapper;
import uk.co.valroro.queue.TrackPlayQueue;

/**
 * Builds a new AnalyticsWrapper on the queue from its provider on every get(). A null from the module throws
 * NullPointerException.
 */
public final class AnalyticsWrapperProvider implements Factory<AnalyticsWrapper> {
    private final AppModule module;
    /**
     * The queue source; it is asked again on every get(), so its binding decides whether wrappers
     * share one queue.
     */
    private final Provider<TrackPlayQueue> queueProvider;
    /**
     * The Application source, also asked on every get().
     */
    private final Provider<Application> applicationProvider;

    public AnalyticsWrapperProvider(AppModule module, Provider<TrackPlayQueue> queueProvider, Provider<Application> applicationProvider) {
        // The assert is checked only when assertions are enabled, so a null module otherwise fails
        // later in get().
        assert module != null;
        this.module = module;
        this.queueProvider = queueProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AnalyticsWrapper get() {
        // Both providers are called before the module method, queue first and application second;
        // an exception from either ends get() before the module runs.
        AnalyticsWrapper provided = this.module.provideAnalyticsWrapper(queueProvider.get(), applicationProvider.get());
        if (provided != null) {
            return provided;
        }
        // A null from the module never reaches callers; it becomes this exception instead.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AnalyticsWrapper> create(AppModule module, Provider<TrackPlayQueue> queueProvider, Provider<Application> applicationProvider) {
        return new AnalyticsWrapperProvider(module, queueProvider, applicationProvider);
    }
}
