/*
 * Classifies link strings for the WebView. isHttp checks the scheme prefix, and isPhoneOrMail
 * hands mailto and tel links to the listener, returning whether it consumed them.
 */
package uk.co.valroro.fragment

import android.net.MailTo
import android.net.Uri

class WebviewUrlParser {
  /**
   * Used, URI-encoded, as the body of every mailto chooser.
   */
  var mailToBody = ""

  fun isHttp(url: String): Boolean {
    // The prefix check is case-sensitive, so "HTTP:" fails.
    return url.startsWith("http:") || url.startsWith("https:")
  }

  fun isPhoneOrMail(url: String, listener: UrlParserListener): Boolean {
    when {
      url.startsWith("mailto") && MailTo.isMailTo(url) -> {
        val mailTo = MailTo.parse(url)

        // Only the recipient is kept. Any body in the tapped link is replaced by mailToBody.
        listener.launchChooser(
            "mailto:" + mailTo.to + "?body=" + Uri.encode(mailToBody))
        return true
      }
      url.startsWith("tel:") -> {
        val uri = Uri.parse(url)
        listener.launchDialIntent(uri)
        return true
      }
      else -> return false
    }
  }

  interface UrlParserListener {
    fun launchChooser(uriString: String)
    fun launchDialIntent(uri: Uri)

  }
}
