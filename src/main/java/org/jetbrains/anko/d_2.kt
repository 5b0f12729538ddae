/*
 * Adapts a Kotlin function into a Callable whose call() returns the function's result.
 */
package org.jetbrains.anko

import java.util.concurrent.Callable

private class d_2(private val a: () -> Any?) : Callable<Any?> {
    override fun call(): Any? {
        return a()
    }
}
