/*
 * Drives a welcome screen's get-started button. A tap moves on to the first onboarding section
 * when a configuration is known; otherwise it asks the listener to supply one. init must run
 * first, because it stores the views and the listener and loads any saved configuration.
 * onConfigArrived saves a new configuration and proceeds at once, onConfigFailed shows a dialog
 * and restores the button, and onShowLoading swaps the button and the spinner. Every view is
 * nullable, so view updates made before init are skipped.
 */
package uk.co.valroro.helpers

import android.support.v4.app.FragmentActivity
import android.view.View
import android.webkit.WebView

import javax.inject.Inject

import org.jetbrains.anko.onClick

import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.navmenu.TermsPolicyManager
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionManager
import uk.co.valroro.helpers.navmenu.UiSectionOnboardingWeb
import uk.co.valroro.helpers.navmenu.UiSectionRegister
import uk.co.valroro.model.Configuration
import uk.co.valroro.network.NetworkChecker
import uk.co.valroro.logging.Logger2
import uk.co.valroro.ui.AppDialog

class WelcomeGetStartedHelper {

    @Inject
    lateinit var uiSectionManager : UiSectionManager

    @Inject
    lateinit var configurationLoader : Configuration.ConfigurationLoader

    @Inject
    lateinit var tcManager : TermsPolicyManager

    @Inject
    lateinit var network : NetworkChecker

    /**
     * Injection runs during construction, so the four lateinit fields are set before init or any
     * callback uses them.
     */
    init {
        DiscipleApplication.appComponent.inject(this)
    }

    private var webView : WebView? = null

    private var button : View? = null

    private var loading : View? = null

    private var config:Configuration? = null

    private var listener:WelcomeGetStartedHelperListener? = null

    interface WelcomeGetStartedHelperListener{
        fun onConfigRequested()
    }

    fun init(tempWebView: WebView?, getStartedButton: View, getStartedLoading: View, listener: WelcomeGetStartedHelperListener, activity : FragmentActivity){
        this.webView=tempWebView
        this.button=getStartedButton
        this.loading=getStartedLoading
        this.listener=listener
        this.config = Configuration.load(activity)

        button?.onClick {
            proceedToNextScreen(activity)
        }
    }

    fun onConfigArrived(config:Configuration, activity: FragmentActivity){
        this.config=config
        config.save(activity)

        // Both views are hidden because the flow moves on at once; only onShowLoading or
        // onConfigFailed show the button again.
        button?.visibility=View.INVISIBLE
        loading?.visibility=View.INVISIBLE
        proceedToNextScreen(activity)
    }

    fun onConfigFailed(activity: FragmentActivity){
        AppDialog(activity).show()
        button?.visibility=View.VISIBLE
        loading?.visibility=View.INVISIBLE
    }

    fun onShowLoading(show: Boolean) {
        if (show){
            button?.visibility=View.INVISIBLE
            loading?.visibility=View.VISIBLE
        }else{
            button?.visibility=View.VISIBLE
            loading?.visibility=View.INVISIBLE
        }
    }

    private fun proceedToNextScreen(activity: FragmentActivity){
        if (config!=null){
            // Index 0 asks for the first onboarding web page; when there is none, a register
            // section takes its place.
            val uiSection = uiSectionManager.getOnboardingWebSection(0)?:UiSectionRegister()
            // A web onboarding page is loaded into the WebView before launch, so the page may
            // already be fetched when it appears.
            if (uiSection is UiSectionOnboardingWeb){
                val url = uiSection.url
                Logger2.logInfo("Prefetching url: $url")
                webView?.loadUrl(url)
            }
            // A terms-and-policy step may be placed before the chosen section, decided from the
            // legal part of the configuration.
            val tosSection = tcManager.injectTCPPBeforeLogin(uiSection, config?.legal)
            if (network.isOnline()) {
                // A missing section only creates a register section; nothing is launched
                if (tosSection == null) {
                    UiSectionRegister()
                } else {
                    tosSection.launch(activity)
                }
            }else{
                // When offline, a dialog appears instead and no section is launched.
                AppDialog(activity).show()
            }
        }else{
            // Without a configuration, proceeding resumes only when one is delivered through
            // onConfigArrived.
            listener?.onConfigRequested()
        }
    }
}
