package uk.co.valroro.atmention

import android.widget.EditText
import uk.co.valroro.model.IdName

/**
 * A mention being typed: the text found (with its delimiter) and where it starts. isActive is set
 * when the text already holds a space, i.e. the chooser is open and the user keeps typing.
 */
class AtMentionSearch(val query: String, val start: Int, val isActive: Boolean) {

    /** Replaces the typed mention with the chosen name, followed by a space. */
    fun insertInto(editText: EditText, chosen: IdName) {
        val text = editText.text
        val end = Math.min(start + query.length, text.length)
        val replacement = query[0].toString() + chosen.displayName + " "
        text.replace(start, end, replacement)
        editText.setSelection(Math.min(start + replacement.length, editText.text.length))
    }

    override fun toString() = "AtMentionSearch(query=$query, start=$start, isActive=$isActive)"
}
