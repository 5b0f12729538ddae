/*
 * Supplies PermissionHelper objects from AppModule.providePermissionHelper, one new helper for
 * each get call, and throws NullPointerException rather than returning null.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.helpers.PermissionHelper;

public final class PermissionHelperProvider implements Factory<PermissionHelper> {
    private final AppModule module;

    public PermissionHelperProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PermissionHelper get() {
        return getPermissionHelper();
    }

    public PermissionHelper getPermissionHelper() {
        // Nothing is cached, so any state a helper keeps is not shared between two callers that
        // each obtain one here.
        PermissionHelper provided = this.module.providePermissionHelper();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PermissionHelper> create(AppModule module) {
        return new PermissionHelperProvider(module);
    }
}
