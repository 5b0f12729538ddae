package uk.co.valroro.fragment;

/**
 * How an archive section is shown. The value travels as its ordinal under
 * BaseArchiveItemsFragment.argArchiveView and is read back through ArchiveViewType, so the two
 * enums keep the same order.
 */
public enum ArchiveView {
    FOLDERS,
    ALL_ITEMS,
    SINGLE_FOLDER,
    SINGLE_FOLDER_LISTVIEW,
    SEARCH,
    ARTICLE_LIST
}
