package uk.co.valroro.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the names of several people for a "To:" line, e.g. "Ann, Bob".
 */
public class DisplayNames implements WithDisplayName {

    private final List<? extends WithDisplayName> items;

    public DisplayNames(List<? extends WithDisplayName> items) {
        this.items = items;
    }

    @Override
    public CharSequence getDisplayName() {
        List<CharSequence> names = new ArrayList<>();
        for (WithDisplayName item : items) {
            names.add(item.getDisplayName());
        }
        return TextUtils.join(", ", names);
    }
}
