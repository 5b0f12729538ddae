/*
 * Supplies the ImageDisplayer interface backed by ImageDisplayerImpl, which AppModule creates new
 * on each get call, so callers depend only on the interface. A null result raises
 * NullPointerException.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.image.ImageDisplayer;

public final class ImageDisplayerProvider implements Factory<ImageDisplayer> {
    private final AppModule module;

    public ImageDisplayerProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ImageDisplayer get() {
        return getImageDisplayer();
    }

    public ImageDisplayer getImageDisplayer() {
        // Swapping the implementation means changing only AppModule.provideImageDisplayer; this
        // class stays the same.
        ImageDisplayer provided = this.module.provideImageDisplayer();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ImageDisplayer> create(AppModule module) {
        return new ImageDisplayerProvider(module);
    }
}
