package uk.co.valroro.model;

/**
 * Content that only subscribers may open.
 */
public interface SubscriberOnly {
    boolean isSubscriberOnly();
}
