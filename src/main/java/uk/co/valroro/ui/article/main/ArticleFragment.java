package uk.co.valroro.ui.article.main;

import javax.inject.Inject;

import uk.co.valroro.api.service.ArticleAssetService;
import uk.co.valroro.api.service.CreateLikeService;
import uk.co.valroro.api.service.DeleteLikeService;
import uk.co.valroro.api.service.PostLikeService;
import uk.co.valroro.ui.article.ArticleDisplay;
import uk.co.valroro.ui.common.BasePresenter;

/**
 * Presenter side of the article screen: the services for the article asset and its likes, and
 * the formatter for its counts, filled by AppComponent.inject.
 */
public class ArticleFragment extends BasePresenter {
    @Inject
    ArticleAssetService assetService;
    @Inject
    CreateLikeService createLikeService;
    @Inject
    DeleteLikeService deleteLikeService;
    @Inject
    ArticleDisplay articleStore;
    @Inject
    PostLikeService postLikeService;
}
