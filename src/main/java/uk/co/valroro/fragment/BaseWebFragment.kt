/*
 * Builds its own view of a progress bar, a WebView and a back/forward bar, and hands decisions to
 * a WebviewPresenter created with this fragment as its view. onCreate copies the argument bundle
 * into the presenter's fields. onViewCreated wires the WebView's clients to the presenter and then
 * starts it with the token provider and the server address. The presenter answers through the
 * WebviewMVPView overrides below, which load URLs, fire dial, mail and browser intents, and update
 * progress, buttons and sharing. Page JavaScript can send HTML back through the HtmlViewer bridge.
 */
package uk.co.valroro.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.AuthenticationToken
import uk.co.valroro.ui.common.IShareable
import javax.inject.Inject
import javax.inject.Provider

/**
 * A web page in a WebView (R.id.webview), driven by WebviewPresenter: the app's own pages get the
 * session headers, phone and mail links leave the app, and external links may open in the
 * browser. Options come from the arguments (see newArguments and ArgKeys).
 */
open class BaseWebFragment : BaseSectionFragment(), WebviewMVPView {

    /**
     * A Provider returns a token on each get() instead of one value fixed at injection.
     */
    @Inject
    lateinit var authenticationToken: Provider<AuthenticationToken>

    private var pageWebView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var backButton: View? = null
    private var forwardButton: View? = null
    private var navigationBar: View? = null
    /**
     * Set by the presenter; when true, each finished page wipes the back/forward history.
     */
    private var clearHistory = false
    /**
     * Created with the fragment, so onCreate can fill its fields before any view exists.
     */
    val presenter = WebviewPresenter(this, WebviewUrlParser())

    /**
     * Bundle keys shared by newArguments and onCreate.
     */
    object ArgKeys {
        const val urlKey = "url"
        const val showToolbarKey = "showToolbar"
        const val showShareKey = "showShare"
        const val enableZoomKey = "enableZoom"
        const val openExternallyKey = "openExternally"
        const val isOnboardingKey = "isOnboarding"
        const val showButtonsKey = "showButtons"
        const val showLoadingKey = "showLoading"
        const val shareTitleKey = "shareTitle"
    }

    companion object {
        @JvmStatic
        fun newArguments(url: String, showButtons: Boolean, allowZoom: Boolean, allowSharing: Boolean,
                         externalLinksInBrowser: Boolean, showLoading: Boolean, shareTitle: String?): Bundle =
                Bundle().apply {
                    putString(ArgKeys.urlKey, url)
                    putBoolean(ArgKeys.showButtonsKey, showButtons)
                    putBoolean(ArgKeys.enableZoomKey, allowZoom)
                    putBoolean(ArgKeys.showShareKey, allowSharing)
                    putBoolean(ArgKeys.openExternallyKey, externalLinksInBrowser)
                    putBoolean(ArgKeys.showLoadingKey, showLoading)
                    putString(ArgKeys.shareTitleKey, shareTitle)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)
        arguments?.let {
            // A missing URL reads as null, and each missing flag below defaults to false.
            presenter.url = it.getString(ArgKeys.urlKey)
            presenter.showButtons = it.getBoolean(ArgKeys.showButtonsKey, false)
            presenter.allowZoom = it.getBoolean(ArgKeys.enableZoomKey, false)
            presenter.allowUrlShare = it.getBoolean(ArgKeys.showShareKey, false)
            presenter.externalLinksInBrowser = it.getBoolean(ArgKeys.openExternallyKey, false)
            presenter.shareTitle = it.getString(ArgKeys.shareTitleKey)
        }
    }

    /**
     * The app's resources have no layout for this screen, so it is built here: a progress bar, the
     * WebView (R.id.webview) and a back/forward bar. Subclasses with their own layout only need
     * R.id.webview; the progress bar and buttons are then absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A max of 100 matches the 0 to 100 progress that the WebChromeClient reports.
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Zero height with weight 1 lets the WebView take all the space that the progress bar and
        // button bar leave.
        root.addView(WebView(context).apply { id = R.id.webview },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        backButton = Button(context).apply { text = "<" }
        forwardButton = Button(context).apply { text = ">" }
        bar.addView(backButton)
        bar.addView(forwardButton)
        navigationBar = bar
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageWebView = view.findViewById(R.id.webview)
        // The buttons exist only when onCreateView above built the view, hence the null-safe
        // calls.
        backButton?.setOnClickListener { pageWebView?.goBack() }
        forwardButton?.setOnClickListener { pageWebView?.goForward() }
        if (!hasBottomNavigation()) {
            navigationBar?.visibility = View.GONE
        }
        pageWebView?.apply {
            // JavaScript is needed for the HtmlViewer bridge; DOM storage lets pages use
            // localStorage and sessionStorage.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(HtmlViewer(), "HtmlViewer")
            webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from loading the URL itself and leaves the link
                // to the presenter.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean = presenter.onUrlOverrideLoading(url)
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    progressBar?.visibility = View.VISIBLE
                }
                override fun onPageFinished(view: WebView, url: String?) {
                    // Clearing after the page has finished keeps the page just loaded as the only
                    // history entry, so Back cannot go past it.
                    if (clearHistory) view.clearHistory()
                    // The presenter gets the history state so it can enable or disable the back
                    // and forward buttons.
                    presenter.onPageFinished(view.canGoBack(), view.canGoForward())
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) = presenter.onProgressChanged(newProgress)
            }
        }
        // Runs after the WebView and its clients are set up, so any URL the presenter loads here
        // reaches a configured view.
        presenter.onViewCreatedStarted()
        presenter.onViewCreatedFinished(authenticationToken, getString(R.string.disciple_server))
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onDettach()
    }

    /** Whether the back/forward bar is shown under the page. */
    open fun hasBottomNavigation(): Boolean = true

    inner class HtmlViewer {
        @JavascriptInterface
        fun showHtml(html: String) {
            // Bridge methods run off the main thread, so the HTML is handed to the presenter on
            // the UI thread. Once the fragment is detached, activity is null and the HTML is
            // dropped.
            activity?.runOnUiThread { presenter.parseHtml(html) }
        }
    }

    override fun launchChooser(uriString: String) {
        // SENDTO with the given URI, such as a mail link, opens a chooser of apps that can send to
        // it.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse(uriString)), null))
    }

    override fun launchDialIntent(uri: Uri) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, uri))
    }

    override fun setAllowUrlShare(allowUrlShare: Boolean) {
        // Turning sharing off clears the host's share indicator by passing a null URL.
        if (!allowUrlShare) showShareIndicator(null)
    }

    override fun setAllowZoom(allowZoom: Boolean) {
        pageWebView?.settings?.apply {
            builtInZoomControls = allowZoom
            // Pinch zoom follows allowZoom, while the on-screen zoom buttons stay hidden either
            // way.
            displayZoomControls = false
            setSupportZoom(allowZoom)
        }
    }

    override fun setClearWebHistory(clearWebHistory: Boolean) {
        clearHistory = clearWebHistory
    }

    override fun loadUrl(url: String, headers: Map<String, String>) {
        pageWebView?.loadUrl(url, headers)
    }

    override fun loadUrl(url: String) {
        pageWebView?.loadUrl(url)
    }

    override fun setBackEnabled(enabled: Boolean) {
        backButton?.isEnabled = enabled
    }

    override fun setForwardEnabled(enabled: Boolean) {
        forwardButton?.isEnabled = enabled
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    override fun openInBrowser(url: String?) {
        if (url != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showPageProgress(progress: Int) {
        progressBar?.apply {
            // A negative value hides the bar, and a value from 0 to 100 shows it at that amount.
            if (progress < 0) visibility = View.GONE else {
                visibility = View.VISIBLE
                this.progress = progress
            }
        }
    }

    override fun showShareIndicator(shareUrl: String?) {
        // Nothing is shown unless the presenter allows sharing and the host activity implements
        // IShareable.
        if (presenter.allowUrlShare) (activity as? IShareable)?.showShareIndicator(shareUrl, presenter.shareTitle)
    }
}
