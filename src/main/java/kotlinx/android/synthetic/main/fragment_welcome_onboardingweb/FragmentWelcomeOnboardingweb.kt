@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_welcome_onboardingweb

import android.support.v4.app.Fragment
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import uk.co.valroro.horseriders.R

/**
 * Views of layout fragment_welcome_onboardingweb, looked up in the view of the fragment that inflated it.
 */
val Fragment.webviewTitle: TextView
    get() = view!!.findViewById<TextView>(R.id.webviewTitle)!!

val Fragment.webviewBotomButton: Button
    get() = view!!.findViewById<Button>(R.id.webviewBotomButton)!!

val Fragment.webview: WebView
    get() = view!!.findViewById<WebView>(R.id.webview)!!
