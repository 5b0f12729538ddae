package uk.co.valroro.model;

/**
 * A paged response: its meta tells the services where the next page is.
 */
public interface WithMeta {
    MetaPagination getMeta();
}
