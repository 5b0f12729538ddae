package uk.co.valroro.model;

/**
 * Which events a list shows. The lower-cased name is the "direction" the events API takes, and
 * the tab order follows the declaration order.
 */
public enum EventDirection {
    FUTURE,
    PAST
}
