package rx.kotlin

import rx.functions.Action1

/**
 * An adapter class to convert a function to an rx [Action1]
 */
private class b_2<T>(private val a: (T) -> Unit) : Action1<T> {
    /**
     * Each emitted item is handed straight to the wrapped lambda.
     */
    override fun call(t: T) {
        a(t)
    }
}
