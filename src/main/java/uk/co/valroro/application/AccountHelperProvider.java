/*
 * Supplies the graph's AccountHelper by calling AppModule.provideAccountHelper on every get(). A
 * null result is turned into an immediate error instead of being passed on.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.helpers.AccountHelper;

/**
 * Returns a new AccountHelper per get(). A null from the module throws
 * NullPointerException.
 */
public final class AccountHelperProvider implements Factory<AccountHelper> {
    private final AppModule module;

    public AccountHelperProvider(AppModule module) {
        // The assert is checked only when assertions are enabled; otherwise a null module shows up
        // later as a NullPointerException in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public AccountHelper get() {
        // Nothing is cached here; each get() calls the module again.
        AccountHelper provided = this.module.provideAccountHelper();
        if (provided != null) {
            return provided;
        }
        // This keeps null from ever reaching a caller that injects AccountHelper.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountHelper> create(AppModule module) {
        return new AccountHelperProvider(module);
    }
}
