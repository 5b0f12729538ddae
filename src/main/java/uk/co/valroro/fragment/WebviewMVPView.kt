package uk.co.valroro.fragment

import android.net.Uri

/**
 * What WebviewPresenter asks of its web view screen (BaseWebFragment).
 */
interface WebviewMVPView {
    /** Opens a chooser for a mail link. */
    fun b(uriString: String)
    /** Opens the dialer for a phone link. */
    fun a(uri: Uri)
    /** Whether the page may be shared. */
    fun b(allowUrlShare: Boolean)
    /** Whether the page may be zoomed. */
    fun e(allowZoom: Boolean)
    /** Whether the history is cleared when a page finishes. */
    fun f(clearWebHistory: Boolean)
    /** Loads the url with extra request headers. */
    fun a(url: String, headers: Map<String, String>)
    /** Loads the url (or runs the javascript: url). */
    fun d(url: String)
    /** Enables the back button (also used to stop showing the loading state). */
    fun c(enabled: Boolean)
    /** Enables the forward button. */
    fun d(enabled: Boolean)
    /** Hides the loading indicator. */
    fun p()
    /** Opens the url outside the app. */
    fun c(url: String?)
    /** Shows the page progress; -1 hides it. */
    fun b(progress: Int)
    /** Shows the share indicator for the url, or hides it for null. */
    fun a(shareUrl: String?)
}
