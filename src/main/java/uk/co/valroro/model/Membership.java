/*
 * Pairs a participant with the id of the last message they read, and passes display and name
 * requests on to that participant after setting a default avatar.
 */
package uk.co.valroro.model;

import android.widget.ImageView;

import uk.co.valroro.horseriders.R;

public class Membership implements Displayable, WithDisplayName {

    private Participant user;
    private Long lastReadMessageId;

    public boolean isSelf() {
        return user.isSelf();
    }

    public Long getLastReadMessageId() {
        // A missing id comes back as -1 instead of null.
        return lastReadMessageId == null ? -1 : lastReadMessageId;
    }

    public WithDisplayName getUser() {
        return user;
    }

    @Override
    public void display(ImageView imageView) {
        // Sets the default avatar first, so the view shows a placeholder unless the participant's
        // display call replaces it.
        imageView.setImageResource(R.drawable.icon_user_avatar_default);
        user.display(imageView);
    }

    @Override
    public CharSequence getDisplayName() {
        return user.getDisplayName();
    }

    @Override
    public String toString() {
        return "Membership{" +
                "lastReadMessageId=" + lastReadMessageId +
                ", user=" + user +
                '}';
    }

}
