/*
 * Shows mailing lists as checkboxes and records the ticked ones as positions in a set, which
 * callers read back with isSelected and getItem. Rows are plain CheckBox views built in code. Each
 * bind restores the checkbox from the set, then listens for changes to update it.
 */
package uk.co.valroro.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.CheckBox
import uk.co.valroro.api.response.GetMailingListResponse.MailingList

/**
 * Mailing lists the user can opt into, one checkbox each; isSelected tells which were ticked.
 */
class MailingListAdapter(private val mailingLists: List<MailingList>) : RecyclerView.Adapter<MailingListAdapter.ViewHolder>() {

    /**
     * Holds adapter positions, not lists, so it matches mailingLists only while that list keeps
     * its order.
     */
    private val selected = mutableSetOf<Int>()

    fun isSelected(position: Int): Boolean = selected.contains(position)

    fun getItem(position: Int): MailingList = mailingLists[position]

    /** Each row is a single full-width checkbox labelled with the list's name. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(CheckBox(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The old listener is cleared first; otherwise setting isChecked on a recycled row would
        // write into the set under the previous row's listener.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = mailingLists[position].name
        holder.checkBox.isChecked = isSelected(position)
        // adapterPosition is read when the box changes, so the set gets the row's current
        // position, not the one bound.
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(holder.adapterPosition) else selected.remove(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = mailingLists.size

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)
}
