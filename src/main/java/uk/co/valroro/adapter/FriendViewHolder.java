/*
 * Row holder for a friend that carries eleven injected collaborators for the row's actions. Seven
 * are services: friend request, accept, unfriend, follow, unfollow, user lookup and conversation
 * creation. The rest are navigation and section helpers and a User. The constructor only passes
 * the view to the base holder and does no injection, so every field stays null until an injector
 * fills it from outside.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import javax.inject.Inject;

import uk.co.valroro.api.service.AcceptFriendRequestService;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.FollowUserService;
import uk.co.valroro.api.service.SendFriendRequestService;
import uk.co.valroro.api.service.SimpleUserService;
import uk.co.valroro.api.service.UnfollowUserService;
import uk.co.valroro.api.service.UnfriendUserService;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.model.User;
import uk.co.valroro.navdrawer.SocialNavigationProvider;

/**
 * A row showing a friend, with the services its actions use. FriendViewHolderMembersInjector sets
 * the fields.
 */
public class FriendViewHolder extends RecyclerView.ViewHolder {
    @Inject
    SendFriendRequestService sendFriendRequestService;
    @Inject
    UnfriendUserService unfriendUserService;
    @Inject
    AcceptFriendRequestService acceptFriendRequestService;
    @Inject
    SimpleUserService simpleUserService;
    @Inject
    CreateConversationService createConversationService;
    @Inject
    NavHelper navHelper;
    /**
     * Holds a SocialNavigationProvider, whatever the field's name suggests.
     */
    @Inject
    SocialNavigationProvider sessionManager;
    @Inject
    UiSectionManager uiSectionManager;
    @Inject
    UnfollowUserService unfollowUserService;
    @Inject
    FollowUserService followUserService;
    @Inject
    User user;

    /**
     * Nothing is injected here, so callers must run the members injector before any action reads a
     * service field.
     */
    public FriendViewHolder(View itemView) {
        super(itemView);
    }
}
