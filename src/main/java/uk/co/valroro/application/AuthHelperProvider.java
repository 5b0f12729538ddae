/*
 * Hands out AuthHelper objects created by AppModule.provideAuthHelper with the no-argument
 * constructor, so each get call yields a separate helper; a null result throws
 * NullPointerException.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.helpers.AuthHelper;

public final class AuthHelperProvider implements Factory<AuthHelper> {
    private final AppModule module;

    public AuthHelperProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AuthHelper get() {
        return getAuthHelper();
    }

    public AuthHelper getAuthHelper() {
        // The module call takes no arguments, so this provider needs only the module.
        AuthHelper provided = this.module.provideAuthHelper();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthHelper> create(AppModule module) {
        return new AuthHelperProvider(module);
    }
}
