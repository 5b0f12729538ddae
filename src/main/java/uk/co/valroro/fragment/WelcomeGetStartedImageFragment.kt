/*
 * Shows the welcome screen's background image and wires the get-started button to
 * WelcomeGetStartedHelper. Each new view gets a WebView, which is handed to the helper's init in
 * onViewCreated along with the button, its progress view and the listener. On every resume, the
 * configurationService results, errors and busy flag are forwarded to the helper. The listener
 * turns the helper's configuration requests into configurationService.update(), and the WebView is
 * destroyed with the view.
 */
package uk.co.valroro.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_welcome_image.*
import kotlinx.android.synthetic.main.fragment_welcome_image.view.*

import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.ImageViewBlur
import uk.co.valroro.helpers.WelcomeGetStartedHelper
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.horseriders.R

class WelcomeGetStartedImageFragment : BaseFragment() {

    @Inject
    lateinit var imgBlur: ImageViewBlur

    @Inject
    lateinit var welcomeGetStartedHelper: WelcomeGetStartedHelper

    /**
     * Together with the background being a BitmapDrawable, this decides whether onCreateView takes
     * the blurred branch; it starts false.
     */
    private var doBlur: Boolean = false

    /**
     * Exists only between onCreateView and onDestroyView, and is null outside that span.
     */
    private var tempWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills imgBlur and welcomeGetStartedHelper, which onViewCreated and onResume use later.
        DiscipleApplication.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_welcome_image, container, false)

        // A fresh WebView is made for each view so it can be released together with that view in
        // onDestroyView.
        tempWebView = WebView(context)

        val image = view.findViewById<View>(R.id.welcome_image) as ImageView
        val overlay = view.findViewById<View>(R.id.welcome_image_overlay) as ImageView

        // Yields null when there is no activity, and the else branch then passes that null to
        // setImageDrawable.
        val drawableBackground = activity?.resources?.getDrawable(R.drawable.ref_welcome_signin_signup_image_background)

        // Blurring needs a bitmap drawable, so any other drawable type falls through to the plain
        // image; the overlay is visible only over the blurred image.
        if(drawableBackground is BitmapDrawable && doBlur)
        {
            ImageViewBlur.blurLight(image, R.drawable.ref_welcome_signin_signup_image_background, activity!!)
            overlay.visibility = View.VISIBLE
        }
        else
        {
            image.setImageDrawable(drawableBackground)
            overlay.visibility = View.INVISIBLE
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so tempWebView and the synthetic welcome_buttons views exist
        // here. listener is already set, because property initializers run at construction.
        welcomeGetStartedHelper.init(tempWebView, welcome_buttons.getstarted, welcome_buttons.getStartedProgress, listener, activity!!)
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume; each handler passes its value on to the helper, with
        // the activity where the helper needs one.
        subscribe(configurationService.asObservable() ) { configurationType ->
            welcomeGetStartedHelper.onConfigArrived(configurationType, activity!!)
        }

        subscribe(configurationService.errorObservable() ) {
            welcomeGetStartedHelper.onConfigFailed(activity!!)
        }

        subscribe(configurationService.busy() ) { busy ->
            welcomeGetStartedHelper.onShowLoading(busy)
        }
    }

    /**
     * The helper calls this when it needs configuration; the answer comes back through the
     * handlers registered in onResume.
     */
    var listener: WelcomeGetStartedHelper.WelcomeGetStartedHelperListener = object: WelcomeGetStartedHelper.WelcomeGetStartedHelperListener {
        override fun onConfigRequested() {
            configurationService.update()
        }
    }

    override fun onDestroyView() {
        // The WebView is destroyed and cleared before super, so the next onCreateView starts with
        // a new one.
        tempWebView?.destroy()
        tempWebView = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Adds nothing to the base bundle for the UI section.
         */
        fun getBundle(uiSection: UiSection): Bundle {
            val bundle = BaseFragment.getBundle(uiSection)
            return bundle
        }
    }
}
