/*
 * Produces the JsonConfiguration by first getting a JsonConfigurationParser from its provider and
 * then asking AppModule.provideJsonConfiguration to read data through it using the application.
 * Both steps run again on every get call, and a null configuration throws NullPointerException.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import javax.inject.Provider;

import uk.co.valroro.helpers.navmenu.JsonConfiguration;
import uk.co.valroro.helpers.navmenu.JsonConfigurationParser;

public final class JsonConfigurationProvider implements Factory<JsonConfiguration> {
    private final AppModule module;
    /**
     * Held as a provider so the parser is resolved only when a configuration is requested.
     */
    private final Provider<JsonConfigurationParser> parserProvider;

    public JsonConfigurationProvider(AppModule module, Provider<JsonConfigurationParser> parserProvider) {
        assert module != null;
        this.module = module;
        assert parserProvider != null;
        this.parserProvider = parserProvider;
    }

    @Override
    public JsonConfiguration get() {
        return getJsonConfiguration();
    }

    public JsonConfiguration getJsonConfiguration() {
        // The parser is fetched before the module call; if either step throws, nothing is
        // returned.
        JsonConfiguration provided = this.module.provideJsonConfiguration(this.parserProvider.get());
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JsonConfiguration> create(AppModule module, Provider<JsonConfigurationParser> parserProvider) {
        return new JsonConfigurationProvider(module, parserProvider);
    }
}
