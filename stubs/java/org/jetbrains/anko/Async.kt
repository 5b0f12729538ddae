// Stand-in for Anko's doAsync/uiThread (org.jetbrains.anko, anko-commons), which no registry serves.
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private object BackgroundExecutor {
    val executor: ExecutorService = Executors.newCachedThreadPool()
}

private object MainThread {
    val handler = Handler(Looper.getMainLooper())
}

private val crashLogger = { throwable: Throwable -> throwable.printStackTrace() }

/**
 * Runs [task] on a background thread; a throwable goes to [exceptionHandler].
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = crashLogger,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            exceptionHandler?.invoke(thr)
        }
    }
}

/**
 * Runs [f] on the main thread with the receiver, at once when already there, else posted to the
 * main looper. Skipped when the receiver is gone or is a finishing activity.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (ref is Activity && ref.isFinishing) return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        MainThread.handler.post { f(ref) }
    }
    return true
}
