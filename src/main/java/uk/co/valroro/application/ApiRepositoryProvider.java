/*
 * Hands out the ApiClient built by AppModule.provideApiClient, one new client per get call, and
 * turns a null result into a NullPointerException instead of returning it.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.network.ApiClient;

public final class ApiRepositoryProvider implements Factory<ApiClient> {
    private final AppModule module;

    public ApiRepositoryProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiClient get() {
        return getApiClient();
    }

    public ApiClient getApiClient() {
        // The module's factory method runs here on every call; this class caches no instance.
        ApiClient provided = this.module.provideApiClient();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiClient> create(AppModule module) {
        return new ApiRepositoryProvider(module);
    }
}
