package uk.co.valroro.giphy

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Lists gifs two to a row. The two share the screen width in proportion to their widths
 * (proportionalWidths) and the row takes the height at which both keep their aspect ratio.
 * Tapping a gif calls onClick with its view and GifSet.
 */
class GiphyAdapter(private val screenWidth: Int,
                   private val onClick: (View, GifSet) -> Unit) : RecyclerView.Adapter<GiphyAdapter.RowHolder>() {

    private val gifs: MutableList<GifSet> = mutableListOf()
    private val displayer = object : GifDisplayer {}

    class RowHolder(val row: LinearLayout, val first: SimpleDraweeView, val second: SimpleDraweeView) : RecyclerView.ViewHolder(row)

    /**
     * Replaces the whole list.
     */
    fun setGifs(newGifs: List<GifSet>) {
        gifs.clear()
        gifs.addAll(newGifs)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = (gifs.size + 1) / 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val first = SimpleDraweeView(parent.context)
        val second = SimpleDraweeView(parent.context)
        row.addView(first, LinearLayout.LayoutParams(0, 0))
        row.addView(second, LinearLayout.LayoutParams(0, 0))
        return RowHolder(row, first, second)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val first = gifs[position * 2]
        val second = gifs.getOrNull(position * 2 + 1)
        if (second == null) {
            bind(holder.first, first, screenWidth)
            holder.second.visibility = View.GONE
        } else {
            val (firstWidth, secondWidth) = proportionalWidths(first, second, screenWidth)
            bind(holder.first, first, firstWidth)
            bind(holder.second, second, secondWidth)
            holder.second.visibility = View.VISIBLE
        }
        // Both share the height of the first, so the row stays straight.
        val height = holder.first.layoutParams.height
        holder.second.layoutParams.height = height
    }

    private fun bind(view: SimpleDraweeView, gif: GifSet, width: Int) {
        val params = view.layoutParams
        params.width = width
        params.height = if (gif.loRes.width > 0) width * gif.loRes.height / gif.loRes.width else width
        view.layoutParams = params
        displayer.display(view, gif.loResStill.url, gif.loRes.url)
        view.setOnClickListener { onClick(it, gif) }
    }
}
