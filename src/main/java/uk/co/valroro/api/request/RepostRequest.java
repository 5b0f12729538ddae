/*
 * Body of a repost call: optional comment text, the target wall key, a notify flag and the id of
 * the post being reposted.
 */
package uk.co.valroro.api.request;

import android.text.TextUtils;

import uk.co.valroro.helpers.navmenu.UiSectionWall;

public class RepostRequest {

    private final String content;
    private long postId;
    private String wall;
    private boolean notify;

    public RepostRequest(String content, UiSectionWall wall, boolean notify, long originalPostId) {
        // Empty or null text becomes null.
        this.content = TextUtils.isEmpty(content)? null : content;
        // Only the wall's key name is kept, so a null wall throws here.
        this.wall = wall.getJsonKeyName();
        this.notify = notify;
        this.postId = originalPostId;
    }

    public long getPostId() {
        return postId;
    }

    @Override
    public String toString() {
        return "CreatePostRequest{" +
                "content='" + content + '\'' +
                "wall=" + wall + '\'' +
                "notify=" + notify + '\'' +
                "postId=" + postId +
                '}';
    }
}
