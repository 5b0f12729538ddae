/*
 * Shows another user's profile: a header of type FM_PROFILE above that user's recent posts from
 * RecentPostsService. headerListener turns the header's follow and unfollow outcomes into toasts.
 * onResume loads the user through SimpleUserService only to put the user's name in the activity
 * title. onBlockUser opens a confirm dialog for the same user. getFeedId supplies the id for every
 * one of these, taken from the arguments.
 */
package uk.co.valroro.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import javax.inject.Inject;

import rx.functions.Action1;

import uk.co.valroro.adapter.ViewHolderEvent;
import uk.co.valroro.adapter.ViewHolderProvider;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.RecentPostsService;
import uk.co.valroro.api.service.SimpleUserService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.dialog.FMBlockUserDialogFragment;
import uk.co.valroro.model.Participant;
import uk.co.valroro.ui.common.IFMProfileBlockListener;

/**
 * Another user's profile: the friend profile header (FmProfileViewHolder) above that user's
 * recent posts. The user's id comes from the arguments under ARG_USER_ID.
 */
public class FriendProfileFragment extends PostListFragment implements IFMProfileBlockListener {

    /** Same key as UiSectionUserProfile and ArchiveNavigator use. */
    public static final String ARG_USER_ID = "userId";

    @Inject SimpleUserService simpleUserService;
    @Inject CreateConversationService createConversationService;
    @Inject RecentPostsService recentPostsService;
    @Inject PostTracker postTracker;

    /**
     * Only the four follow outcomes show a toast; every other event type returns at default.
     */
    private final ViewHolderProvider.ViewHolderListener headerListener = new ViewHolderProvider.ViewHolderListener() {
        @Override
        public void onEvent(ViewHolderEvent event) {
            int message;
            switch (event.getType()) {
                case followSuccess:
                    message = R.string.friend_profile_follow_success;
                    break;
                case unfollowSuccess:
                    message = R.string.friend_profile_unfollow_success;
                    break;
                case followFailed:
                    message = R.string.friend_profile_follow_failed;
                    break;
                case unfollowFailed:
                    message = R.string.friend_profile_unfollow_failed;
                    break;
                default:
                    return;
            }
            // The event may arrive after the fragment has left its activity, in which case no
            // toast is shown.
            if (getActivity() != null) {
                // The outcome text is formatted with the name carried by the event.
                Toast.makeText(getActivity(), getString(message, event.getName()), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    /** The toolbar's block item (BlockUserCommand): asks, then blocks this profile's user. */
    @Override
    public void onBlockUser() {
        if (getActivity() != null) {
            // The activity title serves as the user's name; it holds the display name once
            // onResume's request has answered, and a null title passes a null name.
            String name = getActivity().getTitle() == null ? null : getActivity().getTitle().toString();
            // The dialog goes on the activity's platform FragmentManager, keyed by its class name.
            FMBlockUserDialogFragment.newInstance(getFeedId(), name)
                    .show(getActivity().getFragmentManager(), FMBlockUserDialogFragment.class.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user's name becomes the screen title. The header loads the user through a service
        // of its own, so this one asks too.
        request(simpleUserService, new Action1<Participant>() {
            @Override
            public void call(Participant participant) {
                if (getActivity() != null) {
                    getActivity().setTitle(participant.getDisplayName());
                }
            }
        });
        // The request is made after the subscription above, so its answer is not missed.
        simpleUserService.update(getFeedId());
    }

    @Override
    protected BaseService getService() {
        return recentPostsService;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.friend_profile_bottom_wall;
    }

    @Override
    protected Drawable getBackgroundDrawable() {
        return getResources().getDrawable(R.drawable.ref_profile_background);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is off, so only the first delivery of recent posts is shown.
        return false;
    }

    @Override
    protected ViewHolderProvider.Type createAdapterListener() {
        // FM_PROFILE selects the friend-profile header for the list.
        return ViewHolderProvider.Type.FM_PROFILE;
    }

    @Override
    protected ViewHolderProvider.ViewHolderListener createItemListener() {
        return headerListener;
    }

    @Override
    public long getFeedId() {
        Bundle arguments = getArguments();
        // Missing arguments, or arguments without the key, give 0 (Bundle.getLong's default), and
        // that 0 is then used as the user id.
        return arguments != null ? arguments.getLong(ARG_USER_ID) : 0L;
    }

    /**
     * Builds the fragment with the given arguments, as FriendProfileActivity passes its extras.
     */
    public static class FriendProfileFragmentFactory {

        /**
         * The bundle is used as given; a null one makes getFeedId return 0.
         */
        public static FriendProfileFragment create(Bundle arguments) {
            FriendProfileFragment fragment = new FriendProfileFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
