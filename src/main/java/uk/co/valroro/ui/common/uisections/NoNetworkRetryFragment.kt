/*
 * Shows a no-connection screen whose retry control hands the retry back to the hosting activity.
 * The layout is inflated in onCreateView, and the click handler is attached in onViewCreated once
 * the synthetic view reference can be reached.
 */
package uk.co.valroro.ui.common.uisections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.no_connection_fragment.*
import org.jetbrains.anko.onClick
import uk.co.valroro.fragment.BaseFragment
import uk.co.valroro.horseriders.R
import uk.co.valroro.ui.common.INetworkListener

class NoNetworkRetryFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.no_connection_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noConnectionRetry.onClick {
            // Hosts that do not implement INetworkListener get no reaction to the tap.
            if (activity is INetworkListener) {
                val networkListener = activity as INetworkListener
                networkListener.onRetry()
            }
        }
    }
}
