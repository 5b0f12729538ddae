/*
 * Builds a styled, clickable string from text plus Mention and Hashtag records whose indices count
 * graphemes rather than chars. The constructor walks the text once with a character BreakIterator
 * and stores, for each grapheme, how many extra chars it uses. translateGraphemeIndex sums those
 * values to turn a grapheme index into a char index. setupMentions and setupHashtags rely on that
 * list to attach spans over the translated ranges, so they assume the constructor's text is the
 * text being styled.
 */
package uk.co.valroro.helpers

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import java.text.BreakIterator
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Hashtag
import uk.co.valroro.model.Mention

class DiscipleSpannableString(var text: String) : SpannableString(text) {

    // index visible glyphs and their offsets (complex emojis will be composed of several)
    var visibleCharOffsets: MutableList<Int> = ArrayList<Int>() // offsets from the graphemeIndex actual character index

    init {

        // pre-process the string to handle complex glyphs (visually, composed of several characters, e.g. some emoji's)
        // `indices` in Mention and Hashtag objects index by grapheme, so we convert to character here.
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(text)
        var graphemeIndex = iterator.first()
        var nextGraphemeIndex = iterator.next()
        while (nextGraphemeIndex != BreakIterator.DONE) {
            val complexGlyphText = text.substring(graphemeIndex, nextGraphemeIndex)
            // A CRLF pair is a single grapheme of two chars, yet it is recorded as 0, not 1.
            if (complexGlyphText == "\r\n") {
                visibleCharOffsets.add(0)
            } else {
                visibleCharOffsets.add(complexGlyphText.count() - 1)
            }
            graphemeIndex = nextGraphemeIndex
            nextGraphemeIndex = iterator.next()
        }

    }

    /**
     * Take an index by grapheme and convert to real index in string

     * @param endIndex index by grapheme
     */
    fun translateGraphemeIndex(endIndex: Int): Int {
        // Adds the offsets of graphemes 0 through endIndex inclusive; for example, offsets [1,0,0]
        // turn 1 into 1+1+0 = 2. An index past the list adds every offset, and a negative index
        // comes back unchanged.
        var translatedIndexEnd = endIndex
        if (endIndex >= 0) {
            var i = 0
            try {
                while (i < visibleCharOffsets.size) {
                    translatedIndexEnd += visibleCharOffsets.get(i)
                    if (i == endIndex) {
                        break
                    }
                    i++
                }
            } catch (e: Exception) {
                Logger2.countFromCaller("Index: " + i + " " +
                        "uut of bounds converting string: " + text + "," +
                        "ignoring and trying to recover.")
            }

        }
        Logger2.logInfo("Original end: " + endIndex + ", translated: "
                + translatedIndexEnd)
        return translatedIndexEnd
    }


    fun setupMentions(mentions: List<Mention>, listener: MentionClickListener, color: Int) {

        mentions.forEach { mention ->

            val clickableMention = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onClick(mention.userId)
                }

                // Paints with the paint's link colour and no underline; the colour passed in is
                // applied separately through colorSpan.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }

            val boldTextStyle = StyleSpan(Typeface.BOLD)

            val colorSpan = ForegroundColorSpan(color)

            val startIndex = translateGraphemeIndex(mention.indices!![0].toInt())

            // The +1 makes setSpan's exclusive end cover the char that the translated end points
            // at.
            val endIndex = translateGraphemeIndex(mention.indices!![1].toInt()) + 1


            // setSpan throws on a range outside the text or a reversed range; the mention is then
            // counted and skipped instead of being thrown to the caller.
            try {
                setSpan(clickableMention, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(boldTextStyle, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } catch (e: IndexOutOfBoundsException) {
                Logger2.countFromCaller(e.message)
            }
        }
    }

    fun setupHashtags(hashtags: List<Hashtag>?, listener: HashTagClickListener, color: Int) {

        val colorSpan = ForegroundColorSpan(color)
        // A null list adds no spans.
        hashtags?.forEach { hashTag ->

            val clickableHashTag = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onClick(hashTag.text)
                }

                // Draws in the given colour and in bold by itself, so no StyleSpan is added for
                // hashtags.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                    ds.setTypeface(Typeface.DEFAULT_BOLD)
                }
            }

            val startIndex = translateGraphemeIndex(hashTag.indices!![0].toInt())
            var endIndex = translateGraphemeIndex(hashTag.indices!![1].toInt()) + 1

            // keep the end index within the text length
            if (endIndex > text.length) {
                endIndex = text.length
            }

            try {
                // INCLUSIVE_INCLUSIVE lets the span grow over text inserted at either edge, unlike
                // the mentions' INCLUSIVE_EXCLUSIVE.
                setSpan(clickableHashTag, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            } catch (e: IndexOutOfBoundsException) {
                Logger2.countFromCaller(e.message)
            }

        }

    }

}
