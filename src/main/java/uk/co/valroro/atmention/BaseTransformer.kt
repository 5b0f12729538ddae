/*
 * Maps each text change event to the mention it touched. Subclasses supply a regex and the index
 * of the group holding the mention text. call derives the changed range from the event and emits
 * findMention's result, which is null when nothing matched.
 */
package uk.co.valroro.atmention

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent
import rx.Observable
import uk.co.valroro.extensions.overlaps
import uk.co.valroro.logging.Logger2

abstract class BaseTransformer(private val delim: Char, val allowedChars: String) : Observable.Transformer<TextViewTextChangeEvent, AtMentionSearch> {
    companion object {
        val ANY_ASCII_CHAR = "[ -~]"
        val BASIC_CHARS = "\\w"
    }
    abstract fun getRegex(): String
    abstract fun getGroupPosition(): Int

    fun getDelim(): Char {
        return delim
    }

    override fun call(source: Observable<TextViewTextChangeEvent>): Observable<AtMentionSearch> {
        return source.flatMap { event ->
            Logger2.logWarning(event)
            // for deletions, start looking one character before the change
            val chosenChangedPsn = if (event.before() > event.count()) event.start() - 1 else event.start()
            val mention = findMention(event.text(), delim,
                    IntRange(chosenChangedPsn, event.start() + Math.max(event.before(), event.count())))
            Logger2.logWarning(mention)
            Observable.just(mention)
        }
    }

    fun findMention(s: CharSequence, c: Char, changedRange: IntRange): AtMentionSearch? {
        Logger2.logTriple("/$s/",c, changedRange)
        // Returns the first match, in text order, whose group overlaps the changed range. The last
        // field records whether the matched text contains a space.
        getRegex().toRegex().findAll(s).forEach { match ->
            val groupPosition = getGroupPosition()
            if (match.groups.size > groupPosition) {
                val group = match.groups[groupPosition]
                if (group?.range?.overlaps(changedRange) ?: false) {
                    Logger2.logInfo("!! FOUND MATCH !!")
                    return AtMentionSearch(group!!.value, group.range.start, group.value.contains(' '))
                }
            }
        }
        Logger2.logInfo("NO MATCH")
        return null

    }
}
