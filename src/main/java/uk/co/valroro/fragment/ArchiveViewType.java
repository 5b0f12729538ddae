/*
 * Names six archive screen modes; every constant is built with a null parent, so getParent returns
 * null for each of them.
 */
package uk.co.valroro.fragment;

public enum ArchiveViewType {

    FOLDERS(null),
    ALL_ITEMS(null),
    SINGLE_FOLDER(null),
    SINGLE_FOLDER_LISTVIEW(null),
    SEARCH(null),
    ARTICLE_LIST(null);

    private final ArchiveViewType parent;

    private ArchiveViewType(ArchiveViewType parent) {
        this.parent = parent;
    }

    public ArchiveViewType getParent() {
        return parent;
    }
}
