/*
 * Exposes the application held by AppModule as a Context, so injected code gets the application
 * context and not an activity. A null result throws NullPointerException.
 */
package uk.co.valroro.application;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextProvider implements Factory<Context> {
    private final AppModule module;

    public ContextProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return getContext();
    }

    public Context getContext() {
        // This is the same object that ApplicationProvider returns, typed here as Context.
        Context provided = this.module.provideContext();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextProvider(module);
    }
}
