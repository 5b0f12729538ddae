package uk.co.valroro.fragment

import android.net.Uri

/**
 * What WebviewPresenter asks of its web view screen (BaseWebFragment).
 */
interface WebviewMVPView {
    /** Opens a chooser for a mail link. */
    fun launchChooser(uriString: String)
    /** Opens the dialer for a phone link. */
    fun launchDialIntent(uri: Uri)
    /** Whether the page may be shared. */
    fun setAllowUrlShare(allowUrlShare: Boolean)
    /** Whether the page may be zoomed. */
    fun setAllowZoom(allowZoom: Boolean)
    /** Whether the history is cleared when a page finishes. */
    fun setClearWebHistory(clearWebHistory: Boolean)
    /** Loads the url with extra request headers. */
    fun loadUrl(url: String, headers: Map<String, String>)
    /** Loads the url (or runs the javascript: url). */
    fun loadUrl(url: String)
    /** Enables the back button (also used to stop showing the loading state). */
    fun setBackEnabled(enabled: Boolean)
    /** Enables the forward button. */
    fun setForwardEnabled(enabled: Boolean)
    /** Hides the loading indicator. */
    fun hideProgress()
    /** Opens the url outside the app. */
    fun openInBrowser(url: String?)
    /** Shows the page progress; -1 hides it. */
    fun showPageProgress(progress: Int)
    /** Shows the share indicator for the url, or hides it for null. */
    fun showShareIndicator(shareUrl: String?)
}
