/*
 * Fills the services and display fields of an ArticleFragment. create builds the injector from a
 * BasePresenter injector plus one Provider per field. injectMembers casts its argument and hands
 * it to injectFields. injectFields runs the base injector on the same object first, then assigns
 * each field from its Provider. Every injection asks each Provider again, so whether fragments
 * share an instance depends on how those Providers are bound.
 */
package uk.co.valroro.ui.article.main;

import uk.co.valroro.api.service.ArticleAssetService;
import uk.co.valroro.api.service.CreateLikeService;
import uk.co.valroro.api.service.DeleteLikeService;
import uk.co.valroro.api.service.PostLikeService;
import uk.co.valroro.ui.article.ArticleDisplay;
import uk.co.valroro.ui.common.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleMembersInjector implements MembersInjector {
    /**
     * Injector for the fields inherited from BasePresenter; it always runs before the fragment's
     * own fields are set.
     */
    private final MembersInjector<BasePresenter> baseMembersInjector;
    private final Provider<ArticleAssetService> assetService;
    private final Provider<CreateLikeService> createLikeService;
    private final Provider<DeleteLikeService> deleteLikeService;
    private final Provider<ArticleDisplay> articleStore;
    private final Provider<PostLikeService> postLikeService;

    /**
     * An object that is not an ArticleFragment fails here with ClassCastException before any field
     * is touched.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFields((ArticleFragment) instance);
    }

    public ArticleMembersInjector(MembersInjector<BasePresenter> baseMembersInjector, Provider<ArticleAssetService> assetService, Provider<CreateLikeService> createLikeService, Provider<DeleteLikeService> deleteLikeService, Provider<ArticleDisplay> articleStore, Provider<PostLikeService> postLikeService) {
        // These asserts check only when the JVM runs with assertions enabled; otherwise a null
        // Provider is stored and fails on the first injection instead.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert assetService != null;
        this.assetService = assetService;
        assert createLikeService != null;
        this.createLikeService = createLikeService;
        assert deleteLikeService != null;
        this.deleteLikeService = deleteLikeService;
        assert articleStore != null;
        this.articleStore = articleStore;
        assert postLikeService != null;
        this.postLikeService = postLikeService;
    }

    public void injectFields(ArticleFragment instance) {
        // Rejects null before the base injector sees it, so no field is ever half-set on a missing
        // instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields go first, so any later step can rely on the inherited members already being
        // in place.
        baseMembersInjector.injectMembers(instance);
        instance.assetService = assetService.get();
        instance.createLikeService = createLikeService.get();
        instance.deleteLikeService = deleteLikeService.get();
        instance.articleStore = articleStore.get();
        instance.postLikeService = postLikeService.get();
    }

    /**
     * Typed entry point; returns the injector as MembersInjector<ArticleFragment> so callers need
     * no cast.
     */
    public static MembersInjector<ArticleFragment> create(MembersInjector<BasePresenter> baseMembersInjector, Provider<ArticleAssetService> assetService, Provider<CreateLikeService> createLikeService, Provider<DeleteLikeService> deleteLikeService, Provider<ArticleDisplay> articleStore, Provider<PostLikeService> postLikeService) {
        return new ArticleMembersInjector(baseMembersInjector, assetService, createLikeService, deleteLikeService, articleStore, postLikeService);
    }
}
