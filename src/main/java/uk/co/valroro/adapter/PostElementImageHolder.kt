/*
 * Binds one image element of an immersive post and turns a tap on the image into a smooth scroll
 * to the next element or post.
 */
package uk.co.valroro.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import uk.co.valroro.horseriders.R

/**
 * One image of an immersive post; a tap moves on to the next element or post.
 */
class PostElementImageHolder(v: View, private val listSize: Int) : RecyclerView.ViewHolder(v) {

    /**
     * One scroller per holder, reused by every tap on this row.
     */
    private val smoothScroller = LinearSmoothScroller(v.context)

    fun bind(element: PostElementImage, layoutManager: LinearLayoutManager, layoutManagerH: LinearLayoutManager) {
        val image = itemView.findViewById<ImageView>(R.id.image)
        displayImage(element.image, image, itemView.findViewById(R.id.imageLoader))
        // listSize is fixed at construction and goes, with both layout managers, to the helper
        // that picks the next element or the next post.
        image.setOnClickListener { smoothScrollToNext(listSize, layoutManager, layoutManagerH, smoothScroller) }
    }
}
