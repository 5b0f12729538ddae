/*
 * Callbacks for showing a shared post or an error message.
 */
package uk.co.valroro.feed;

import uk.co.valroro.sharing.SharedItem;

public interface PostActions {

    void showPost(SharedItem id);

    void showError(String message) ;

}
