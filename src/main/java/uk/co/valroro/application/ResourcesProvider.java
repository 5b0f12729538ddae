/*
 * Exposes the application's Resources, fetched on each get call from the application held by
 * AppModule, and throws NullPointerException if that lookup returns null.
 */
package uk.co.valroro.application;

import android.content.res.Resources;

import dagger.internal.Factory;

public final class ResourcesProvider implements Factory<Resources> {
    private final AppModule module;

    public ResourcesProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Resources get() {
        return getResources();
    }

    public Resources getResources() {
        // The module calls getResources on the application each time rather than storing the
        // result.
        Resources profile = this.module.provideResources();
        if (profile != null) {
            return profile;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Resources> create(AppModule module) {
        return new ResourcesProvider(module);
    }
}
