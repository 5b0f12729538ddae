package uk.co.valroro.atmention

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A RecyclerView adapter over a list, each row inflated from one layout and filled by bind().
 */
abstract class BaseAdapter<T>(private val layoutId: Int, val items: MutableList<T>) : RecyclerView.Adapter<BaseAdapter.Holder>() {

    class Holder(v: View) : RecyclerView.ViewHolder(v)

    abstract fun bind(itemView: View, nameDisplayable: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.itemView, items[position], position)

    override fun getItemCount(): Int = items.size
}
