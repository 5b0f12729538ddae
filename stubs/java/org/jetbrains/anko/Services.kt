// Stand-in for Anko's Context.layoutInflater and Context.inputMethodManager (org.jetbrains.anko),
// which no registry serves.
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
