/*
 * Supplies ArticleDisplay objects from AppModule.provideArticleDisplay, which builds each one from
 * the application's resources. A new display is made for each get call, and a null result becomes
 * a NullPointerException.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.ui.article.ArticleDisplay;

public final class ArticleViewProvider implements Factory<ArticleDisplay> {
    private final AppModule module;

    public ArticleViewProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ArticleDisplay get() {
        return getArticleDisplay();
    }

    public ArticleDisplay getArticleDisplay() {
        // Nothing is stored between calls; callers that need one shared display must keep it
        // themselves.
        ArticleDisplay provided = this.module.provideArticleDisplay();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ArticleDisplay> create(AppModule module) {
        return new ArticleViewProvider(module);
    }
}
