package uk.co.valroro.model;

import android.text.TextUtils;

/**
 * The "meta" object of a paged response: the address of the next page and its number.
 */
public class MetaPagination {

    private String next;
    private Integer nextPage;

    /**
     * Address of the next page, null or empty on the last page.
     */
    public String getNext() {
        return next;
    }

    /**
     * Number of the page to ask for next, "" when the server sent none.
     */
    public String getPage() {
        return nextPage == null ? "" : String.valueOf(nextPage);
    }

    public boolean hasMore() {
        return !TextUtils.isEmpty(next) || nextPage != null;
    }

    @Override
    public String toString() {
        return "MetaPagination{" +
                "next='" + next + '\'' +
                ", nextPage=" + nextPage +
                '}';
    }
}
