/*
 * Binds one header element of a post into a recycled list row. It shows the header image when
 * there is one and sizes the overlay container and text according to whether an image, text or
 * both are present. It then sets the text with uniform auto-sizing and wires taps to scroll
 * onward. bindHeader sets isLastItem before calling setupIcon, which reads it, so setupIcon
 * depends on that earlier step for the current position.
 */
package uk.co.valroro.adapter

import android.graphics.drawable.ColorDrawable
import android.support.v4.widget.TextViewCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import org.jetbrains.anko.onClick
import uk.co.valroro.helpers.ImageUtils
import uk.co.valroro.helpers.getHeightFromScreenPercent
import uk.co.valroro.horseriders.R
import uk.co.valroro.view.CroppedImage

class PostElementHeaderHolder(
    val v: View
) : RecyclerView.ViewHolder(v) {
    /**
     * Starts as true until bindHeader sets it for a position, and setupIcon reads it to decide
     * whether the icon shows.
     */
    var isLastItem: Boolean = true
    /**
     * One scroller is created per holder and reused on every tap by being passed to
     * smoothScrollToNext.
     */
    var smoothScroller: LinearSmoothScroller = LinearSmoothScroller(itemView.context)
    /**
     * These heights are read once from the freshly inflated layout, before any bind changes them,
     * so the image-without-text branch can restore them on a reused row.
     */
    private val defaultContainerHeight = v.findViewById<RelativeLayout>(R.id.item_wall_immersive_header_overlay_container).layoutParams.height
    private val defaultTextHeight = v.findViewById<AppCompatTextView>(R.id.text).layoutParams.height

    fun bindHeader(
        postElementHeader: PostElementHeader,
        layoutManager: LinearLayoutManager,
        layoutManagerH: LinearLayoutManager,
        position: Int,
        itemCount: Int
    ) {

        // With itemCount 5, position 4 and above count as last; with itemCount 0, every position
        // counts as last.
        isLastItem = position >= itemCount - 1

        // Clear any click listener left over from a previous bind
        itemView.findViewById<RelativeLayout>(R.id.item_wall_immersive_header_overlay_container).setOnClickListener(null)

        // The overlay is hidden on every bind and shown again only when both image and text are
        // present, so a reused row does not keep an old overlay.
        val overlay = itemView.findViewById<ImageView>(R.id.item_wall_immersive_header_overlay).apply {
            visibility = View.INVISIBLE
        }

        if (null != postElementHeader.image) {

            val image = itemView.findViewById<CroppedImage>(R.id.image)
            val imageLoader = itemView.findViewById<RelativeLayout>(R.id.imageLoader)
            displayImage(postElementHeader.image, image, imageLoader)

            image.onClick {
                smoothScrollToNext(itemCount, layoutManager, layoutManagerH, smoothScroller)
            }

            // An image with text gets a tinted overlay, the container at 30 percent and the text
            // at 25 percent of screen height.
            if (!postElementHeader.text.isNullOrBlank()) {

                overlay.apply {
                    visibility = View.VISIBLE
                    // The overlay colour combines a colour resource with an opacity-percent
                    // integer resource.
                    setImageDrawable(
                        ImageUtils.applyAlphaPercent(
                            itemView.resources,
                            R.color.ref_wall_immersive_item_header_overlay_colour,
                            R.integer.ref_wall_immersive_item_header_overlay_opacity_percent
                        ).let { ColorDrawable(it) })
                }

                itemView.findViewById<RelativeLayout>(R.id.item_wall_immersive_header_overlay_container).apply {
                    layoutParams.height = getHeightFromScreenPercent(30)
                }

                itemView.findViewById<AppCompatTextView>(R.id.text).apply {
                    layoutParams.height = getHeightFromScreenPercent(25)
                }
            } else {
                // An image without text puts back the layout heights captured at construction,
                // undoing sizes set by an earlier bind of this row.
                itemView.findViewById<RelativeLayout>(R.id.item_wall_immersive_header_overlay_container).layoutParams.height = defaultContainerHeight
                itemView.findViewById<AppCompatTextView>(R.id.text).layoutParams.height = defaultTextHeight
            }
        } else if (!postElementHeader.text.isNullOrBlank()) {

            // Text without an image asks for 100 percent of screen height for the container and 80
            // percent for the text.
            itemView.findViewById<RelativeLayout>(R.id.item_wall_immersive_header_overlay_container).apply {
                layoutParams.height = getHeightFromScreenPercent(100)
            }

            itemView.findViewById<AppCompatTextView>(R.id.text).apply {
                layoutParams.height = getHeightFromScreenPercent(80)
            }
        }

        itemView.findViewById<AppCompatTextView>(R.id.text).apply {
            text = postElementHeader.text
            // Uniform auto-size runs from 2 to 36 in steps of 2, where unit 1 is
            // TypedValue.COMPLEX_UNIT_DIP.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 2, 36, 2, 1)
        }

        // This listener is set on every bind, after the one cleared at the top, so the whole
        // container also scrolls onward.
        itemView.findViewById<RelativeLayout>(R.id.item_wall_immersive_header_overlay_container).onClick {
            smoothScrollToNext(itemCount, layoutManager, layoutManagerH, smoothScroller)
        }

        // This call must stay after isLastItem is updated at the top of bindHeader.
        setupIcon(postElementHeader)

    }

    fun setupIcon(postElementHeader: PostElementHeader) {

        // The last row gets no icon, and every other row makes the icon visible and picks its
        // image from isLocked.
        if (isLastItem) {
                itemView.findViewById<AppCompatImageView>(R.id.item_wall_immersive_header_overlay_icon).apply {
                visibility = View.INVISIBLE
            }
        } else {
            itemView.findViewById<AppCompatImageView>(R.id.item_wall_immersive_header_overlay_icon).apply {
                visibility = View.VISIBLE

                when {
                    !postElementHeader.isLocked -> setImageResource(R.drawable.icon_lock)
                    else -> {
                        setImageResource(R.drawable.icon_arrow)
                    }
                }
            }
        }

    }
}
