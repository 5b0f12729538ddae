/*
 * Loads a post's web element into an in-row WebView with JavaScript on. It records the open as a
 * link click with the post id, sponsorship flag and url.
 */
package uk.co.valroro.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.analytics.PostTracker
import uk.co.valroro.deeplink.pn.PnManager
import uk.co.valroro.helpers.navmenu.UiSectionManager
import uk.co.valroro.horseriders.R
import javax.inject.Inject

/**
 * The web page behind a post's action button, shown inside the immersive post. Opening it counts
 * as a link click.
 */
class PostElementWebHolder(v: View) : RecyclerView.ViewHolder(v) {

    @Inject
    lateinit var pnManager: PnManager
    @Inject
    lateinit var postTracker: PostTracker
    @Inject
    lateinit var uiSectionManager: UiSectionManager

    init {
        DiscipleApplication.getComponent().inject(this)
    }

    fun bind(element: PostElementWeb) {
        val webView = itemView.findViewById<WebView>(R.id.webview)
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // With no url the view is configured, but nothing loads and no click is tracked.
        val url = element.url ?: return
        webView.loadUrl(url)
        // Tracking runs on every bind, so rebinding the holder counts another link click.
        postTracker.trackLinkClick(element.postId, element.isSponsored, url)
    }
}
