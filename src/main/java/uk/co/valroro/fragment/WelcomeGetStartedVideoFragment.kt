/*
 * Plays a welcome video through ExoPlayerVODFragment and drives the same get-started flow as the
 * image variant. Each new view gets a WebView, which goes to WelcomeGetStartedHelper.init together
 * with the button, its progress view and the listener. On every resume, the configurationService
 * results, errors and busy flag reach the helper through request. getBundle builds the arguments
 * that carry this layout id, the flags value, the start URL and the player mode.
 */
package uk.co.valroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_welcome_getstarted_video.*
import kotlinx.android.synthetic.main.fragment_welcome_getstarted_video.view.*

import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.WelcomeGetStartedHelper
import uk.co.valroro.helpers.navmenu.JsonConfiguration
import uk.co.valroro.helpers.navmenu.JsonConfigurationParser
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.horseriders.R

class WelcomeGetStartedVideoFragment : ExoPlayerVODFragment() {

    @Inject
    lateinit var parser: JsonConfigurationParser

    @Inject
    lateinit var welcomeGetStartedHelper: WelcomeGetStartedHelper

    private var jsonData: JsonConfiguration? = null

    private var tempWebView: WebView? = null

    /**
     * Injection runs at construction, so parser and the helper are ready before any lifecycle
     * callback, including onCreateView.
     */
    init {
        DiscipleApplication.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        jsonData = parser.getData()
        // Created before super.onCreateView so that it exists by onViewCreated, where it is passed
        // to the helper.
        tempWebView = WebView(context)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // welcome_buttons belongs to fragment_welcome_getstarted_video, the layout id that
        // getBundle stores in the arguments.
        welcomeGetStartedHelper.init(tempWebView, welcome_buttons.getstarted, welcome_buttons.getStartedProgress, listener, activity!!)
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume through request, where the image fragment uses subscribe;
        // each handler forwards its value to the helper.
        request(configurationService.asObservable() ) { configurationType ->
            welcomeGetStartedHelper.onConfigArrived(configurationType, activity!!)
        }

        request(configurationService.errorObservable() ) {
            welcomeGetStartedHelper.onConfigFailed(activity!!)
        }

        request(configurationService.busy() ) { busy ->
            welcomeGetStartedHelper.onShowLoading(busy)
        }
    }

    var listener: WelcomeGetStartedHelper.WelcomeGetStartedHelperListener = object: WelcomeGetStartedHelper.WelcomeGetStartedHelperListener {
        // Asks configurationService to refresh; results arrive through the handlers registered in
        // onResume.
        override fun onConfigRequested() = configurationService.update()
    }

    override fun onDestroyView() {
        // Released and cleared before super, so a later onCreateView builds a new WebView.
        tempWebView?.destroy()
        tempWebView = null
        super.onDestroyView()
    }

    companion object {
        fun getBundle(url: String, mode: PlayerMode, uiSection: UiSection): Bundle {
            val bundle = BaseFragment.getBundle(uiSection)
            // Stores this fragment's own layout id under argsLayoutId, next to the flags value,
            // start URL and player mode.
            bundle.putInt("argsLayoutId", R.layout.fragment_welcome_getstarted_video)
            bundle.putInt("flags", 7)
            bundle.putString("initialUrl", url)
            // mode.name stores the enum constant's name as a plain string.
            bundle.putString("playerMode", mode.name)
            return bundle
        }
    }

}
