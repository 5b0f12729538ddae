/*
 * Runs a WebView screen. onViewCreatedStarted pushes the share, zoom and history flags to the
 * view. onViewCreatedFinished then loads url, adding auth headers for matching hosts. Link taps go
 * through WebviewUrlParser, which sends mailto and tel links to urlParserListener, and external
 * http links can open in the browser. At 100% progress a script dumps the page markup, and
 * parseHtml can replace url with the page's canonical link and refresh the share indicator.
 */
package uk.co.valroro.fragment

import android.net.Uri
import org.jsoup.Jsoup
import uk.co.valroro.model.AuthenticationToken
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Provider

class WebviewPresenter(val view: WebviewMVPView, val urlParser: WebviewUrlParser) {


  var url: String? = null

  var allowUrlShare: Boolean = false
  var externalLinksInBrowser: Boolean = false
  var showButtons: Boolean = false
  var allowZoom: Boolean = false
  var clearWebHistory: Boolean = false
  var shareTitle: String? = null

  var canonicalUrl: String? = null
  /**
   * Set once the markup-dump script has run at 100% progress. Any progress below 100 clears it, so
   * each new load dumps again.
   */
  private var hasShownData: Boolean = false
  var showLoading: Boolean = false

  val urlParserListener = object: WebviewUrlParser.UrlParserListener {
    override fun launchChooser(uriString: String) {
      view.launchChooser(uriString)
    }

    override fun launchDialIntent(uri: Uri) {
      view.launchDialIntent(uri)
    }

  }

  fun onViewCreatedStarted() {
    showLoading = true
    view.setAllowUrlShare(allowUrlShare)
    view.setAllowZoom(allowZoom)
    view.setClearWebHistory(clearWebHistory)
  }

  fun onViewCreatedFinished(provider: Provider<AuthenticationToken>, host: String) {
    val uri = url
    if (uri != null)
    {
      // Headers are sent only when url's host equals host or is a subdomain of it, and the token
      // is non-null. provider.get() is called twice, once to check and once to read.
      if (isSameHost(uri, host) && provider.get() != null) {

        val headers = provider.get().asMap()
        view.loadUrl(uri, headers)
      } else {
        view.loadUrl(uri)
      }
    }
  }

  fun onPageFinished(canGoBack: Boolean, canGoFwd: Boolean) {
    view.setBackEnabled(canGoBack)
    view.setForwardEnabled(canGoFwd)
    // showLoading is set by onViewCreatedStarted, so only the first finished page hides progress.
    // That page also has back forced off, overriding canGoBack.
    if (showLoading) {
      view.hideProgress()
      showLoading = false
      view.setBackEnabled(false)
    }
  }

  /**
   * Returns true when the presenter consumed the link (mail, tel, or an external link opened in
   * the browser), and false to let the WebView load it. A null target becomes "" and returns
   * false.
   */
  fun onUrlOverrideLoading(targetUrl: String?): Boolean {
    return if (urlParser.isPhoneOrMail(targetUrl.orEmpty(), urlParserListener)) {
      true
    } else if (urlParser.isHttp(targetUrl.orEmpty())) {
      // if opening main URL then ignore
      if (!isLinkExternal(targetUrl, "")) {
        false
      } else if (externalLinksInBrowser) {
        view.openInBrowser(targetUrl)
        true
      } else {
        false
      }
    } else {
      false
    }
  }

  fun onProgressChanged(newProgress: Int) {
    if (showButtons) {
      view.showPageProgress(newProgress)
    } else {
      // -1 is passed whenever buttons are hidden, whatever the real progress.
      view.showPageProgress(-1)
    }
    if (newProgress == 100 && !hasShownData) {
      view.loadUrl(
          "javascript:window.HtmlViewer.showHtml('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
      hasShownData = true
    } else if (newProgress < 100) {
      hasShownData = false
    }
  }

  fun parseHtml(html: String) {
    // Only canonical links inside body are found, because select runs on body().
    val links = Jsoup.parse(html, "").body().select("link[rel=canonical]")
    if (!links.isEmpty()) {
      val link = links.first()!!.attr("href")
      if (link.isNotEmpty()) {
        this.url = link
        this.canonicalUrl = link
      }
    }
    // Runs even without a canonical link, so the indicator shows the current url.
    setShareIndicatorVisibility(url)
  }

  fun onDettach() {
    setShareIndicatorVisibility(null)
  }

  /**
   * For a target with a host, it is external only if a canonical host exists and differs.
   * Canonical "a.com" with target "b.com" gives true, and no canonical gives false. For a target
   * without a host, the result is true unless url's host parses and url equals supportUrl.
   */
  fun isLinkExternal(targetUrl: String?, supportUrl: String): Boolean {
    val hostOriginal = getHost(targetUrl)
    val hostThis = getHost(this.url)
    val hostCanonical = getHost(this.canonicalUrl)
    if (hostOriginal != null) {
      return !(hostCanonical == null || hostCanonical == hostOriginal)
    } else {
      return hostThis == null || !(hostOriginal == hostThis || this.url == supportUrl)
    }
  }

  private fun isSameHost(url: String, host: String): Boolean {
    val target = getHost(url) ?: return false
    val expected = getHost(host) ?: host
    if (expected.isEmpty()) return false
    return target.equals(expected, ignoreCase = true) ||
        target.endsWith(".$expected", ignoreCase = true)
  }

  fun getHost(url: String?): String? {
    try {
      if (url == null) return null
      // The host can be null for relative or opaque URIs such as mailto.
      return URI(url).host
    } catch (e: URISyntaxException) {
      return null
    }
  }

  fun setShareIndicatorVisibility(url: String?) {
    view.showShareIndicator(if (allowUrlShare) url else null)
  }
}
