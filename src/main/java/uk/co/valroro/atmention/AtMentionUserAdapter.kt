/*
 * Binds each IdName search result into a row of the item layout. It sets the name text, lets
 * results that are also Displayable fill the avatar image, and sends a tap on the row to the click
 * callback.
 */
package uk.co.valroro.atmention

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.onClick
import uk.co.valroro.horseriders.R.id.avatar
import uk.co.valroro.horseriders.R.id.name
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Displayable
import uk.co.valroro.model.IdName

class AtMentionUserAdapter(searchResults: List<IdName>, val click: (IdName) -> Unit) :
        BaseAdapter<IdName>(R.layout.item_atmention_user , searchResults.toMutableList()) {
    override fun bind(itemView: View, nameDisplayable: IdName, position: Int) {
        itemView.findViewById<TextView>(name)?.text = nameDisplayable.displayName
        // Results that do not implement Displayable leave the avatar view untouched.
        val item = nameDisplayable as? Displayable
        item?.display(itemView.findViewById<ImageView>(avatar))
        itemView.onClick {
            click(nameDisplayable)
        }

    }


}
