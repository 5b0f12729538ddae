/*
 * Animates a view's background between colors and exposes an animator's end as a Kovenant promise.
 * The animator helpers resolve the target color resource, start a 500 ms ARGB transition that
 * repaints the background each frame, and return the running animator. animatorPromise can then
 * wrap it so callers chain work after it finishes.
 */
package uk.co.valroro.adapter.poll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.resolve
import uk.co.valroro.view.ViewInflater

// Animates from the view's current background color to the color resource `to`.
fun backgroundColorAnimator(textView: View, to: Int): Animator {
    // The current background must be a ColorDrawable, otherwise this cast throws.
    return backgroundColorAnimator(textView, (textView.background as ColorDrawable).color, to)
}

fun backgroundColorAnimator(textView: View, colorFrom: Int, to: Int): ValueAnimator {
    val toColor = ViewInflater.resolveColor(textView, to)
    // ArgbEvaluator blends each color channel separately instead of interpolating the raw integer.
    val animator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, toColor)
    animator.addUpdateListener { textView.setBackgroundColor(it.animatedValue as Int) }
    animator.duration = 500
    animator.start()
    return animator
}

// Promise that resolves once the animation has ended.
fun animatorPromise(animator: Animator): Promise<Unit, Exception> {
    val deferred = deferred<Unit, Exception>()
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            // onAnimationEnd also runs after a cancel, so a cancelled animation resolves the
            // promise too.
            deferred.resolve()
        }
    })
    return deferred.promise
}
