/*
 * Exposes the application held by AppModule as an android.app.Application, turning a null result
 * from provideApplication into a NullPointerException.
 */
package uk.co.valroro.application;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationProvider implements Factory<Application> {
    private final AppModule module;

    public ApplicationProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        return getApplication();
    }

    public Application getApplication() {
        // The module returns the same instance it was built with, so every get call yields that
        // one object.
        Application provided = this.module.provideApplication();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Application> create(AppModule module) {
        return new ApplicationProvider(module);
    }
}
