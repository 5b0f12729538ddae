package uk.co.valroro.fragment

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_welcome_onboardingweb.*
import org.jetbrains.anko.onClick
import retrofit.RetrofitError
import retrofit.client.Response
import uk.co.valroro.api.request.LegalDocumentUpdateRequest
import uk.co.valroro.api.service.LegalDocumentsService
import uk.co.valroro.api.service.UserAccountServiceInstantUpdate
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionTermsPolicy.Companion.LegalType
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Legal
import uk.co.valroro.model.User
import uk.co.valroro.network.Network
import uk.co.valroro.ui.common.ActionBarSettings
import uk.co.valroro.ui.common.IToolbared

class TermsPolicyFragment() : WebviewFragment2() {
    var tempWebView: WebView? = null
    var legal: Legal? = null
    var legalType: LegalType


    /**
     * Injection runs at construction, so the lateinit services are set before any lifecycle
     * method; legalType holds both only until onCreate reads the argument.
     */
    init {
        DiscipleApplication.appComponent.inject(this)
        legalType = LegalType.both
    }

    @Inject
    lateinit var userAccountService: UserAccountServiceInstantUpdate

    @Inject
    lateinit var legalDocumentsService: LegalDocumentsService

    @Inject
    lateinit var network: Network

    var nextSection: UiSection? = null

    var urlData: String? = null

    var actionBarSettings: ActionBarSettings? = null

    var actionBarSettingsPrevious: ActionBarSettings? = null;

    override fun onCreate(savedInstanceState: Bundle?) {


        legal = (getArguments()?.getParcelable(TermsPolicyFragment.AGREED_LEGAL))
        // The LEGAL_TYPE argument must be present, because a missing value fails this non-null
        // cast.
        legalType = getArguments()?.getSerializable(TermsPolicyFragment.LEGAL_TYPE) as LegalType
        var url: String? = ""
        when (legalType) {
            LegalType.tc -> {
                url = legal?.termsConditions?.url
            }
            LegalType.pp -> {
                url = legal?.privacyPolicy?.url
            }
            LegalType.both -> {
                url = legal?.onboarding?.url
            }
        }


        // The chosen URL goes under the base class's URL key before super.onCreate runs. For
        // example, pp stores legal.privacyPolicy.url, and a null legal stores null.
        getArguments()?.putString(WebviewFragment2.urlKey(), url)
        super.onCreate(savedInstanceState)
        nextSection = arguments?.getParcelable(NEXT_SECTION)
        urlData = arguments?.getString(URL_DATA)
        tempWebView = WebView(getActivity())
    }

    var waitForUserAccount: Boolean = false;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_welcome_onboardingweb, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shrinking the title to zero width and height hides it without removing it from the
        // layout.
        webviewTitle.layoutParams.height = 0;
        webviewTitle.layoutParams.width = 0;
        webviewBotomButton.text = getString(R.string.i_agree);
        webviewBotomButton.onClick {
            if (network.isOnline()) {
                val tci = legal?.termsConditions?.version
                val ppi = legal?.privacyPolicy?.version

                // The combined document sends no update request and continues directly
                var request: LegalDocumentUpdateRequest?;
                request = null;
                when (legalType) {
                    LegalType.tc -> {
                        // Only the agreed document's version is sent; the other slot stays null.
                        // For tc that means LegalDocumentUpdateRequest(null, tci), and for pp the
                        // privacy version goes first.
                        request = LegalDocumentUpdateRequest(null, tci)
                    }
                    LegalType.pp -> {
                        request = LegalDocumentUpdateRequest(ppi, null)
                    }
                    else -> {}
                }
                if (request != null) {
                    // The result arrives through the observables subscribed in onResume, not as a
                    // return value here.
                    legalDocumentsService.update(request);
                }
                else {
                    continueNext(nextSection, activity!!);
                }
            }
            else {
                // When offline, nothing is sent and the user stays on this page.
                DialogProvider.networkDialog(this)?.show();
            }
        };


        val bgColor =  resources.getColor(R.color.ref_tc_pp_background)
        webview.setBackgroundColor(bgColor);
        (activity as? IToolbared)?.let {
            actionBarSettings = it.currentActionBarSettings();

            // A fresh default ActionBarSettings is applied while this page shows; the captured
            // current settings are restored in continueNext.
            actionBarSettingsPrevious = ActionBarSettings();
        }
    }


    override fun onResume() {
        super.onResume();

        (activity as? IToolbared)?.let {
            it.applyActionBarSettings(actionBarSettingsPrevious);
        };

        subscribe(legalDocumentsService.asObservable(),
                { update: Response? ->
                    Logger2.logInfo("Server notified " + update);
                    // Setting the flag before the refresh lets the account handlers tell this
                    // refresh apart from updates started elsewhere.
                    waitForUserAccount = true;
                    userAccountService.update();
                });

        subscribe(legalDocumentsService.errorObservable(),
                {
                    error: RetrofitError? ->
                    Logger2.logInfo("Error reporting legal docs to server " + error);
                    // A failed legal update still moves the user on, without refreshing the
                    // account.
                    continueNext(nextSection, activity!!);
                });

        subscribe(userAccountService.asObservable(),
                { update: User? ->
                    if (waitForUserAccount) {
                        continueNext(nextSection, activity!!);

                    }
                    waitForUserAccount = false;
                });

        subscribe(userAccountService.errorObservable(),
                {
                    _: RetrofitError? ->
                    if (waitForUserAccount) {
                        continueNext(nextSection, activity!!);
                    }
                    waitForUserAccount = false;
                });


    }

    /**
     * With no next section, the page leaves by popping the back stack and restores the toolbar
     * that was showing before it.
     */
    fun continueNext(section: UiSection?, activity: FragmentActivity) {
        if (section != null) {
            section.launch(activity);
        } else {
            activity.supportFragmentManager.popBackStack();
            (activity as? IToolbared)?.let { value: IToolbared ->
                value.applyActionBarSettings(actionBarSettings);
            }
        }
    }


    /**
     * Back finishes the whole activity instead of returning to the previous fragment, and
     * returning true marks the press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish();
        return true;
    }

    companion object {


        public val NEXT_SECTION = "NEXT_SECTION";
        public val URL_DATA = "URL_DATA";
        public val AGREED_LEGAL = "AGREED_LEGAL";
        public var LEGAL_TYPE = "LEGAL_TYPE";

        /**
         * Builds this fragment's arguments with navigation, toolbar, share and progress turned off
         * and the back button on. The URL is not included, because onCreate derives it from legal
         * and legalType.
         */
        fun getBundle(legalType: LegalType, nextSection: UiSection?, legal: Legal?): Bundle {

            val bundle = Bundle()
            bundle.putParcelable(TermsPolicyFragment.NEXT_SECTION, nextSection)

            bundle.putBoolean(WebviewFragment2.showNavigation(), false)
            bundle.putBoolean(WebviewFragment2.showToolbar(), false)
            bundle.putBoolean(WebviewFragment2.showShare(), false)
            bundle.putBoolean(WebviewFragment2.showProgress(), false)
            bundle.putBoolean(WebviewFragment2.showBackButton(), true)

            bundle.putParcelable(TermsPolicyFragment.AGREED_LEGAL, legal);
            bundle.putSerializable(TermsPolicyFragment.LEGAL_TYPE, legalType);

            return bundle
        }
    }

}
