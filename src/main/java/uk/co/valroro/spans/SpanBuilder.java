/*
 * Builds styled text by appending strings and bracketing them with spans. Open spans sit on a
 * stack so they nest, each ending wherever the text stands when it is closed, and build closes any
 * still open.
 */
package uk.co.valroro.spans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

public class SpanBuilder {

    private final SpannableStringBuilder text = new SpannableStringBuilder();

    /**
     * Holds each open span with its start offset; the last one opened is the first closed.
     */
    private final Deque<SpanMark> openSpans = new ArrayDeque<SpanBuilder.SpanMark>();

    public SpanBuilder append(String text) {
        this.text.append(text);
        return this;
    }

    public SpanBuilder startSpan(Object span) {
        this.openSpans.addLast(new SpanMark(this.text.length(), span));
        return this;
    }

    // Closes the most recently opened span at the current end of the text.
    public SpanBuilder endSpan() {
        // removeLast throws NoSuchElementException when no span is open, so each endSpan needs an
        // earlier startSpan.
        SpanMark mark = this.openSpans.removeLast();
        // For example, a span started at length 3, then "abc" appended, covers 3 to 6; text later
        // inserted at 3 joins the span, text inserted at 6 does not.
        this.text.setSpan(mark.span, mark.start, this.text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        while (!this.openSpans.isEmpty()) {
            this.endSpan();
        }
        // Returns the builder's own buffer, not a copy.
        return this.text;
    }

    private static final class SpanMark {

        final int start;

        final Object span;

        public SpanMark(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}
