/*
 * Supplies ArticleAsset values by Long id, fetching each one through the injected DiscipleApi
 * without caching.
 */
package uk.co.valroro.api.service

import javax.inject.Inject
import uk.co.valroro.api.DiscipleApi
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.model.ArticleAsset

class ArticleAssetService : UncachedService<ArticleAsset, Long>() {

    @Inject
    lateinit var discipleApi: DiscipleApi

    init {
        // Fills discipleApi at construction, so doWork never reads an uninitialised lateinit
        // property.
        DiscipleApplication.appComponent.inject(this)
    }


    override fun doWork(param: Long?): ArticleAsset {
        return discipleApi.getArticleAsset(param)
    }
}
