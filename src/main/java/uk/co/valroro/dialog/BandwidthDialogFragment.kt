package uk.co.valroro.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.horseriders.R
import uk.co.valroro.livebroadcast.BitrateAverager
import javax.inject.Inject

/**
 * Tells the broadcaster the measured upload bandwidth is too low for a good live stream, showing
 * the average bitrate measured so far.
 */
class BandwidthDialogFragment : DialogFragment() {

    @Inject
    lateinit var bitrateAverager: BitrateAverager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val kbps = bitrateAverager.average() / 1024
        return AlertDialog.Builder(activity)
                .setTitle(R.string.bandwidth_low_title)
                .setMessage(getString(R.string.bandwidth_low_message, kbps))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}
