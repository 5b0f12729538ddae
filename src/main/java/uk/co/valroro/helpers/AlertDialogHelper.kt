package uk.co.valroro.helpers

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.support.annotation.ArrayRes
import android.support.annotation.StringRes
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import uk.co.valroro.horseriders.R

/**
 * Simple alert dialogs and dialog content views.
 */
class AlertDialogHelper {

    companion object {

        /**
         * A dialog with a title, a message and an OK button that only closes it.
         */
        fun show(@StringRes title: Int, @StringRes message: Int, activity: Activity) {
            AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                    .show()
        }

        fun showDialog(@StringRes title: Int, @StringRes message: Int, activity: Activity) {
            show(title, message, activity)
        }

        /**
         * Asks before unfollowing the hashtag; onConfirm runs only for the positive button.
         */
        fun showUnfollowDialog(context: Context, hashtag: String?, onConfirm: (DialogInterface) -> Unit) {
            AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.hashtag_unfollow) + " " + (hashtag ?: "") + "?")
                    .setPositiveButton(R.string.hashtag_unfollow) { dialog, _ -> onConfirm(dialog) }
                    .setNegativeButton(R.string.cancel_button) { dialog, _ -> dialog.dismiss() }
                    .show()
        }

        fun showUnfollowConfirmation(context: Context, hashtag: String?, onConfirm: () -> Unit) {
            showUnfollowDialog(context, hashtag) { onConfirm() }
        }

        /**
         * Content for a dialog: a title above a description.
         */
        fun createView(context: Context, @StringRes title: Int, @StringRes description: Int): View {
            val layout = DialogBuilderHelper.createContainer(context)
            layout.addView(DialogBuilderHelper.createTitle(context, title))
            val descriptionView = TextView(context)
            descriptionView.setText(description)
            val padding = DialogBuilderHelper.padding(context)
            descriptionView.setPadding(padding, 0, padding, padding)
            layout.addView(descriptionView)
            return layout
        }
    }

    object DialogBuilderHelper {

        /**
         * Content for a dialog: a title above a list of the array's strings; listener gets the
         * tapped position.
         */
        @JvmStatic
        fun createListView(context: Context, @StringRes title: Int, @ArrayRes items: Int, listener: AdapterView.OnItemClickListener): View {
            val layout = createContainer(context)
            layout.addView(createTitle(context, title))
            val list = ListView(context)
            list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, context.resources.getStringArray(items))
            list.onItemClickListener = listener
            layout.addView(list)
            return layout
        }

        internal fun createContainer(context: Context): LinearLayout {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            return layout
        }

        internal fun createTitle(context: Context, @StringRes title: Int): TextView {
            val titleView = TextView(context)
            titleView.setText(title)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            val padding = padding(context)
            titleView.setPadding(padding, padding, padding, padding)
            return titleView
        }

        internal fun padding(context: Context): Int =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
    }
}
