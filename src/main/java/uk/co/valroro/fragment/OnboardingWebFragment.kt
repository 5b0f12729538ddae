/*
 * Shows one onboarding web page with an optional coloured title bar and a bottom button,
 * configured from a Bundle built by createArguments. onCreate reads the title, button text, colour
 * and index from the arguments. onViewCreated applies them, asks the section manager for the
 * section at index plus one, loads that section's URL into a second WebView created in
 * onCreateView, and wires the button to launch that section, or registration when there is none.
 * onDestroyView destroys that second WebView.
 */
package uk.co.valroro.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.horseriders.R
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionManager
import uk.co.valroro.helpers.navmenu.UiSectionOnboardingWeb
import uk.co.valroro.helpers.navmenu.UiSectionRegister
import uk.co.valroro.logging.Logger2
import uk.co.valroro.network.NetworkChecker

class OnboardingWebFragment : BaseWebFragment() {

    @Inject
    lateinit var network: NetworkChecker
    @Inject
    lateinit var sectionManager: UiSectionManager

     private var title: String? = null
     private var buttonText: String? = null
     private var buttonBgColour: String? = null
     /**
      * Stays -1 when the argument is absent, so the prefetch and the button then look up section
      * 0.
      */
     private var onboardingIndex: Int = -1

    /**
     * Created fresh in each onCreateView and destroyed and nulled in onDestroyView, so it lives
     * only as long as the fragment's view.
     */
    private var webView: WebView? = null

    /**
     * Injection runs in the constructor, so network and sectionManager are set before any
     * lifecycle callback reads them.
     */
    init {
        DiscipleApplication.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            title = if (arguments.containsKey(titleKey)) arguments.getString(titleKey) else null
            buttonText = if (arguments.containsKey(buttonTextKey)) arguments.getString(buttonTextKey) else null
            // getString with a default returns black both when the key is missing and when
            // createArguments stored a null buttonBg.
            buttonBgColour = arguments.getString(buttonBgColourKey, "#000000")
            onboardingIndex = if (arguments.containsKey(onboardingIndexKey)) arguments.getInt(onboardingIndexKey) else -1
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_welcome_onboardingweb, container, false)
        webView = WebView(context)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied into a local so the null check smart-casts; the mutable property cannot be
        // smart-cast.
        val title = title
        if(title != null) {
            view.findViewById<TextView>(R.id.webviewTitle).text = title
            // The colour is applied only when a title is present; a string Color.parseColor cannot
            // read is logged and leaves the layout's own backgrounds.
            try {
                val color = Color.parseColor(buttonBgColour)
                view.findViewById<TextView>(R.id.webviewTitle).setBackgroundColor(color)
                view.findViewById<WebView>(R.id.webview).setBackgroundColor(color)
            } catch (e: IllegalArgumentException) {
                Logger2.logInfo("Provided background color for onboarding background is invalid")
            }
            val backgroundDrawable = view.findViewById<TextView>(R.id.webviewTitle).background
        }

        // Preload the next onboarding section's page in a detached WebView
        var uiSection: UiSection? = sectionManager.getOnboardingWebSection(onboardingIndex+1)
        // With onboardingIndex 2 this prefetches section 3; a null result skips the prefetch and
        // makes the button fall back to registration.
        uiSection?.let {
           with(uiSection as UiSectionOnboardingWeb){
               Logger2.logInfo("Prefetching url: " + url)
               webView?.loadUrl(url)
           }
         }

        val buttonText = buttonText

        // Without button text no click listener is set on the bottom button.
        if(buttonText != null) {
            view.findViewById<Button>(R.id.webviewBotomButton).text = buttonText
            view.findViewById<Button>(R.id.webviewBotomButton).setOnClickListener{
                if(network.isOnline) {
                    // uiSection is a captured var, so a registration section assigned here is
                    // reused on later clicks.
                    if (uiSection == null) {
                        uiSection = UiSectionRegister()
                    }
                    uiSection?.apply {
                        launch(activity!!)
                    }
                } else {
                    // When offline the click shows the connection dialog instead of launching; the
                    // safe call skips show when the provider returns null.
                    val dialog = DialogProvider.connectionError(this)
                    dialog?.show()
                }
            }
        }
    }

    /**
     * Onboarding pages hide the bottom navigation.
     */
    override fun hasBottomNavigation(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // The prefetch WebView is destroyed before super, and the reference is dropped until
        // onCreateView creates a new one.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object OnboardingWebCompanion {
        private val TITLE_KEY = "title"
        private val BUTTON_TEXT_KEY = "buttonText"
        private val BUTTON_BG_COLOUR_KEY = "buttonBgColour"
        private val ONBOARDING_INDEX_KEY = "onboardingIndex"

        val titleKey: String
            get() = TITLE_KEY

        val buttonTextKey: String
            get() = BUTTON_TEXT_KEY

        val buttonBgColourKey: String
            get() = BUTTON_BG_COLOUR_KEY

        val onboardingIndexKey: String
            get() = ONBOARDING_INDEX_KEY

        /**
         * Sets the base web options for onboarding (no toolbar, share, zoom or external opening)
         * and marks the page as onboarding; a null title or button text is stored as null and read
         * back as null in onCreate.
         */
        fun createArguments(url: String, title: String?, buttonText: String?, buttonBg: String?, onboardingIndex: Int): Bundle {
            val arguments = Bundle()
            arguments.putString(BaseWebFragment.ArgKeys.urlKey, url)
            arguments.putBoolean(BaseWebFragment.ArgKeys.showToolbarKey, false)
            arguments.putBoolean(BaseWebFragment.ArgKeys.showShareKey, false)
            arguments.putBoolean(BaseWebFragment.ArgKeys.enableZoomKey, false)
            arguments.putBoolean(BaseWebFragment.ArgKeys.openExternallyKey, false)
            arguments.putBoolean(BaseWebFragment.ArgKeys.isOnboardingKey, true)
            arguments.putString(titleKey, title)
            arguments.putString(buttonTextKey, buttonText)
            arguments.putString(buttonBgColourKey, buttonBg)
            arguments.putInt(onboardingIndexKey, onboardingIndex)

            return arguments
        }
    }

}
