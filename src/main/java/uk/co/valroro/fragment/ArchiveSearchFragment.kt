/*
 * Shows archive search results and lets the user search again. onCreate injects the search
 * service, which the base class reaches through getSearchService. onViewCreated fills the query
 * box from the fragment arguments, and each editor action relaunches the search section with the
 * new words.
 */
package uk.co.valroro.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import javax.inject.Inject
import uk.co.valroro.api.request.ArchiveRequest
import uk.co.valroro.api.service.ArchiveSearchService
import uk.co.valroro.api.service.BaseService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.navmenu.UiSectionArchiveSearch
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.ArchiveItems

class ArchiveSearchFragment : BaseArchiveItemsFragment() {

    @Inject
    lateinit internal var searchService: ArchiveSearchService

    override fun getAllItemsService(): BaseService<ArchiveItems, ArchiveRequest> {
        TODO("not implemented")
    }

    override fun getActivityHost(): BaseService<ArchiveItems, ArchiveRequest> {
        TODO("not implemented")
    }

    override fun getSingleFolderService(): BaseService<ArchiveItems, ArchiveRequest> {
        TODO("not implemented")
    }

    override fun getSearchService(): BaseService<*, *> = searchService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so searchService is only set from here on.
        DiscipleApplication.appComponent.inject(this)
    }

    /**
     * The search box: the words typed open the search again with them (on the back stack).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val queryView = view.findViewById<EditText>(R.id.archive_search_query)
        queryView.setText(arguments?.getString(argArchiveSearchQuery))
        queryView.setOnEditorActionListener { v, _, _ ->
            UiSectionArchiveSearch(v.text.toString().trim()).launch(activity!!)
            // Returning true marks the editor action as handled.
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
