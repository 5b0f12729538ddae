/*
 * Provides GoogleSignInHelper objects made by AppModule.provideGoogleSignInHelper, one for each
 * get call. The same helper type is also injected into AppDataClearer through its members
 * injector. A null from the module throws NullPointerException.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.helpers.GoogleSignInHelper;

public final class GoogleSignInHelperProvider implements Factory<GoogleSignInHelper> {
    private final AppModule module;

    public GoogleSignInHelperProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GoogleSignInHelper get() {
        return getGoogleSignInHelper();
    }

    public GoogleSignInHelper getGoogleSignInHelper() {
        // The module builds the helper with a no-argument constructor, so it depends on nothing
        // else in the graph.
        GoogleSignInHelper provided = this.module.provideGoogleSignInHelper();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoogleSignInHelper> create(AppModule module) {
        return new GoogleSignInHelperProvider(module);
    }
}
