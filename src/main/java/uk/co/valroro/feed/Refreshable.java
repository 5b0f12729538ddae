/*
 * Contract for an object that reloads its content when asked.
 */
package uk.co.valroro.feed;

public interface Refreshable {
    void refresh();

}
