/*
 * Contract for an object that can be dismissed when asked.
 */
package uk.co.valroro.feed;

public interface Dismissible {

    void dismiss();
}
