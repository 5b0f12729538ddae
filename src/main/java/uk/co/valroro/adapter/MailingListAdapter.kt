package uk.co.valroro.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.MailingList

/**
 * Mailing lists the user can opt into, one checkbox each; isSelected tells which were ticked.
 */
class MailingListAdapter(private val mailingLists: List<MailingList>) : RecyclerView.Adapter<MailingListAdapter.ViewHolder>() {

    private val selected = mutableSetOf<Int>()

    fun isSelected(position: Int): Boolean = selected.contains(position)

    fun getItem(position: Int): MailingList = mailingLists[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mailing_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = mailingLists[position].name
        holder.checkBox.isChecked = isSelected(position)
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(holder.adapterPosition) else selected.remove(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = mailingLists.size

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val checkBox: CheckBox = v.findViewById(R.id.mailing_list_checkbox)
    }
}
