/*
 * Routes clicks from a post's popup menu to one of four helper objects passed in at construction:
 * delete, report, repost or block. It holds no state beyond those helpers, and each click is
 * handled at once by calling the matching helper.
 */
package uk.co.valroro.feed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import uk.co.valroro.helpers.PostBlocker;
import uk.co.valroro.helpers.DeleteCommentHelper;
import uk.co.valroro.helpers.PostReporter;
import uk.co.valroro.helpers.PostReposter;
import uk.co.valroro.horseriders.R;

public class PostMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    private final DeleteCommentHelper deleteAction;
    private final PostReporter reportAction;
    private final PostReposter repostAction;
    private final PostBlocker blockAction;

    public PostMenuClickListener(DeleteCommentHelper deleteAction, PostReporter reportAction, PostReposter repostAction, PostBlocker blockAction) {
        this.deleteAction = deleteAction;
        this.reportAction = reportAction;
        this.repostAction = repostAction;
        this.blockAction = blockAction;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true tells PopupMenu the click was handled; false for an unknown item id lets
        // other handlers see it.
        switch (item.getItemId()) {
            case R.id.fan_post_detail_delete:
                deleteAction.delete();
                return true;
            case R.id.fan_post_detail_report:
                reportAction.report();
                return true;
            case R.id.repost:
                repostAction.repost();
                return true;
            case R.id.fan_post_notification_block:
                // Only the block helper may be null; the click is still reported as handled. The
                // other three helpers must be non-null if their items can be shown.
                if (blockAction != null) {
                    blockAction.block();
                }
                return true;
            default:
                return false;
        }
    }
}
