/*
 * Supplies the stored AuthenticationToken that AppModule loads from the application, loading it
 * again on every get call. Unlike the other providers here, it does no null check.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.model.AuthenticationToken;

public final class AuthenticationTokenProvider implements Factory<AuthenticationToken> {
    private final AppModule module;

    public AuthenticationTokenProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AuthenticationToken get() {
        return getAuthenticationToken();
    }

    // The token may be absent, so null is passed through unchecked.
    public AuthenticationToken getAuthenticationToken() {
        // Callers must check for null before using the token.
        return this.module.provideAuthenticationToken();
    }

    public static Factory<AuthenticationToken> create(AppModule module) {
        return new AuthenticationTokenProvider(module);
    }
}
