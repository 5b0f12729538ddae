// Stand-in for Anko's View.onClick (org.jetbrains.anko, anko-sdk15-listeners), which no registry serves.
package org.jetbrains.anko

import android.view.View

fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}
