/*
 * Callbacks for post menu actions such as report, repost, delete and hiding.
 */
package uk.co.valroro.feed;

public interface PostMenuActions {

    void onReport();

    void showDialog(String title, String message);

    void onRepost();

    void onDelete();

    void onCopy();

    void onHide();
}
