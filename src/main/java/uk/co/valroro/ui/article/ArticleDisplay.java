package uk.co.valroro.ui.article;

import android.content.res.Resources;

/**
 * Writes counts with their plural word, such as "1 like" or "5 likes", from a plurals resource
 * whose strings take the count as their argument.
 */
public class ArticleDisplay {

    private final Resources resources;

    public ArticleDisplay(Resources resources) {
        this.resources = resources;
    }

    public String format(int pluralsRes, int count) {
        return resources.getQuantityString(pluralsRes, count, count);
    }

    public String formatPlural(int pluralsRes, int count) {
        return format(pluralsRes, count);
    }
}
