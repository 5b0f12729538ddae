/*
 * Read-only holder for the new avatar image; getAvatar returns null if the field was never filled.
 */
package uk.co.valroro.api.response;

import uk.co.valroro.model.PostImage;

/**
 * The account's new avatar, as {"avatar": {...}}.
 */
public class CreateAvatarResponse {

    private PostImage avatar;

    public PostImage getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "CreateAvatarResponse{avatar=" + avatar + '}';
    }
}
