/*
 * Hosts a three-tab friends-and-messages pager on top of BaseTabFragment and keeps the third tab's
 * title showing a pending request count. An optional start tab travels in the arguments bundle, is
 * read in onCreateView, and is applied once on the next onResume, which also refreshes friend
 * requests. While resumed, two streams (the notification count from notificationService and friend
 * requests from friendRequestsService) both update the same badge, and onPause drops those
 * subscriptions. The services are injected in onCreate, so they are set before onResume uses them.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action1;
import uk.co.valroro.api.service.FriendRequestsService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.RequestHelper;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.FriendRequests;
import uk.co.valroro.model.NotificationCountData;
import uk.co.valroro.notifications.ErrorHandler;
import uk.co.valroro.ui.common.IToolbared;
import uk.co.valroro.ui.common.ToolbarSettings;

public class FmPagerFragment extends BaseTabFragment {

    ErrorHandler notificationService;

    FriendRequestsService friendRequestsService;

    private RequestHelper subscriptions = new RequestHelper();

    /**
     * -1 means no pending tab; onResume consumes a value and resets it to -1, so only the first
     * resume after it is set switches tabs.
     */
    private int currentTab = -1;

    /**
     * The key must match the one onCreateView reads; for example createArguments(2) makes onResume
     * call selectTab(2), the position createFragment fills with FmFriendRequestsFragment.
     */
    public static Bundle createArguments(int currentTab) {
        Bundle args = new Bundle();
        args.putInt("ARGS_CURRENT_TAB", currentTab);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields -1 and any negative value is only logged, leaving currentTab
            // unchanged; with no arguments bundle at all nothing is logged.
            int tab = args.getInt("ARGS_CURRENT_TAB", -1);
            if (tab >= 0) {
                currentTab = tab;
            } else Logger2.countFromCaller("Current TAB: NOT SET");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof IToolbared) {
            ((IToolbared) getActivity()).setToolbarSettings(ToolbarSettings.Companion.create(false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentTab != -1) {
            selectTab(currentTab);
            friendRequestsService.refresh(null);
            currentTab = -1;
        }
        // Both subscriptions write the same badge, so the tab title shows the value last emitted
        // by either stream.
        subscriptions.subscribe(notificationService.fetchCount(), new Action1<NotificationCountData>() {
            @Override
            public void call(NotificationCountData notificationCountData) {
                handleCount(notificationCountData);
            }

            private void handleCount(NotificationCountData count) {
                Logger2.logEmpty();
                if (count != null) {
                    setRequestBadge(count.getmPendingFriendRequests());
                }
            }
        });
        subscriptions.subscribe(friendRequestsService.asObservable(), new Action1<FriendRequests>() {
            @Override
            public void call(FriendRequests friendRequests) {
                handleRequests(friendRequests);
            }

            public void handleRequests(FriendRequests requests) {
                if (requests != null) {
                    setRequestBadge(requests.getTotalCount());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases what onResume subscribed, so each resume starts with a fresh pair of
        // subscriptions.
        subscriptions.unsubscribeAll();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fm_pager;
    }

    @Override
    protected int getTitlesResId() {
        return R.array.fm_tabs;
    }

    @Override
    protected Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return FmMessagesFragment.getActivityHost();
            case 1:
                return FmFriendsFragment.getActivityHost();
            case 2:
                return FmFriendRequestsFragment.newInstance();
            default:
                // Any position other than 0, 1 or 2 gets null.
                return null;
        }
    }

    private void setRequestBadge(int count) {
        // Index 2 is the friend requests tab; a count of 3 passes the suffix " (3)".
        setTitle2(2, " (" + count + ")");
    }

}
