/*
 * Adapts AppModule.provideUiSectionManager to a Dagger Factory and passes it a parser taken from
 * parserProvider on each call; DaggerApplicationComponent creates one of these with its cached
 * parser provider.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import javax.inject.Provider;
import uk.co.valroro.helpers.navmenu.JsonConfigurationParser;
import uk.co.valroro.helpers.navmenu.UiSectionManager;

/**
 * Builds a new UiSectionManager per get(); the manager injects its own fields. A null from the module throws
 * NullPointerException.
 */
public final class UiSectionManagerProvider implements Factory<UiSectionManager> {
    private final AppModule module;
    private final Provider<JsonConfigurationParser> parserProvider;

    public UiSectionManagerProvider(AppModule module, Provider<JsonConfigurationParser> parserProvider) {
        assert module != null;
        this.module = module;
        this.parserProvider = parserProvider;
    }

    @Override
    public UiSectionManager get() {
        // parserProvider.get() runs before the module call every time; because the component wraps
        // the parser provider in DoubleCheck, every manager receives the same
        // JsonConfigurationParser.
        UiSectionManager provided = this.module.provideUiSectionManager(parserProvider.get());
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UiSectionManager> create(AppModule module, Provider<JsonConfigurationParser> parserProvider) {
        return new UiSectionManagerProvider(module, parserProvider);
    }
}
