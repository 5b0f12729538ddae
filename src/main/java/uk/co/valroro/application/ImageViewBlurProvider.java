/*
 * Supplies ImageViewBlur helpers from AppModule.provideImageViewBlur, a new one for each get call,
 * and rejects a null result with a NullPointerException instead of passing it on.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.helpers.ImageViewBlur;

public final class ImageViewBlurProvider implements Factory<ImageViewBlur> {
    private final AppModule module;

    public ImageViewBlurProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ImageViewBlur get() {
        return getImageViewBlur();
    }

    public ImageViewBlur getImageViewBlur() {
        // The helper is built without arguments, so this provider needs only the module.
        ImageViewBlur provided = this.module.provideImageViewBlur();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ImageViewBlur> create(AppModule module) {
        return new ImageViewBlurProvider(module);
    }
}
