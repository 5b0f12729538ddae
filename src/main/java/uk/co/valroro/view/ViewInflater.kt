/*
 * Extension helpers for Android views covering end-of-list scroll detection, soft keyboard
 * control, visibility, animation, fade and layout inflation; several build on each other, such as
 * shake on animateWith and setTextAndVisibility on setVisible.
 */
package uk.co.valroro.view

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.ViewAnimator
import org.jetbrains.anko.inputMethodManager
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2

// Calls f whenever scrolling reaches the last item of the list.
fun RecyclerView.onScrolledToEnd(f: () -> Unit) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                // Fires when first visible position plus visible count reaches the total, e.g. 5 +
                // 10 >= 15, again on every later scroll event there, and only for a
                // LinearLayoutManager.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    f()
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

    })

}

fun View.showKeyboard() {
    Logger2.logEmpty()
    // Toggles rather than shows, so calling it while the keyboard is already open can hide it.
    getInputMethodManager().toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun View.hideKeyboard() {
    getInputMethodManager().hideSoftInputFromWindow(windowToken, 0)
}

fun View.getInputMethodManager(): InputMethodManager {
    return getContext().inputMethodManager;
}

fun View.setVisible(visible: Boolean = true) {
    // Hidden here means INVISIBLE, which still takes layout space, unlike setGone.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setInvisible(invisible: Boolean = true) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setGone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.animateWith(animResId: Int): Unit {
    startAnimation(AnimationUtils.loadAnimation(context, animResId))
}

fun View.shake(): Unit {
    animateWith(R.anim.shake)
}

fun View.fade(faded: Boolean): Unit {
    alpha = if (faded) 0.6f else 1.0f
}

fun View.getColor2(id: Int): Int {
    return resources.getColor(id);
}

/**
 * The child index is the enum ordinal, so the constants must match the animator's child order.
 */
fun ViewAnimator.show(e: Enum<*>) {
    displayedChild = e.ordinal
}

fun View.layoutInflater2(): LayoutInflater {
    return LayoutInflater.from(context);
}

fun TextView.setTextAndVisibility(text: String?) {
    // A null text hides the view but keeps its space.
    setVisible(text != null);
    setText(text);
}

/**
 * Inflates with this group's layout params but leaves attaching the view to the caller.
 */
fun ViewGroup.inflate2(layoutId: Int): View = layoutInflater2().inflate(layoutId, this, false)
