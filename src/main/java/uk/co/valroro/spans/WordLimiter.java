package uk.co.valroro.spans;

import android.support.annotation.ColorInt;
import android.text.style.ForegroundColorSpan;

/**
 * Shortens long post texts for the feed: a text of more than maxWords words is cut after the
 * maxWords-th word and ends with "… " and the style's "see more" text in its colour. Shorter texts
 * are returned unchanged.
 */
public class WordLimiter {

    /**
     * The look of the "see more" ending.
     */
    public static class Style {
        final String seeMore;
        @ColorInt final int color;

        public Style(String seeMore, @ColorInt int color) {
            this.seeMore = seeMore;
            this.color = color;
        }
    }

    private final int maxWords;
    private final Style style;

    public WordLimiter(int maxWords, Style style) {
        this.maxWords = maxWords;
        this.style = style;
    }

    /**
     * A null text gives an empty one.
     */
    public CharSequence limit(CharSequence text) {
        if (text == null) {
            return "";
        }
        int end = endOfWords(text, maxWords);
        if (end < 0) {
            return text;
        }
        return new SpanBuilder()
                .append(text.subSequence(0, end).toString())
                .append("… ")
                .startSpan(new ForegroundColorSpan(style.color))
                .append(style.seeMore)
                .endSpan()
                .build();
    }

    /**
     * The index just after the count-th word, or -1 when the text has no more than count words.
     */
    static int endOfWords(CharSequence text, int count) {
        int words = 0;
        int i = 0;
        int length = text.length();
        while (i < length) {
            while (i < length && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            if (i >= length) {
                break;
            }
            if (words == count) {
                return lastWordEnd(text, i);
            }
            while (i < length && !Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            words++;
        }
        return -1;
    }

    private static int lastWordEnd(CharSequence text, int nextWordStart) {
        int end = nextWordStart;
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return end;
    }
}
