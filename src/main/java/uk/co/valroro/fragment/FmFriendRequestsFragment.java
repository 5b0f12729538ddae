/*
 * Lists pending friend requests and lets the user accept or decline each one. Row buttons pass the
 * request's sender to acceptService or ignoreService and show that row's busy state. onResume
 * merges both services' successes to remove the handled row and call pagingRefresher.refresh, and
 * merges their errors into one toast. It also follows the list service's busy state for the
 * progress dialog and actionInProgress, and reloads the first page when an FMMessagePn arrives
 * while no load is running. An empty list reveals the no-pending prompt, and the bottom bar opens
 * FmAddFriendFragment.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import retrofit.RetrofitError;
import rx.functions.Action1;

import uk.co.valroro.adapter.FriendRequestAdapter;
import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.api.service.AcceptFriendRequestService;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.FriendRequestsService;
import uk.co.valroro.api.service.IgnoreFriendRequestService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.deeplink.pn.BasePn;
import uk.co.valroro.deeplink.pn.FMMessagePn;
import uk.co.valroro.network.ConnectivityMonitor;
import uk.co.valroro.notifications.ErrorHandler;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.FriendRequest;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.Participant;
import uk.co.valroro.ui.ProgressDialogSubscriber;

public class FmFriendRequestsFragment extends PagedListFragment<FriendRequest> {

    @BindView(R.id.fm_requests_no_pending_cta) TextView noPendingCta;
    @BindView(R.id.addFriendBtn) View addFriendButton;

    @Inject FriendRequestsService friendRequestsService;
    @Inject AcceptFriendRequestService acceptService;
    @Inject IgnoreFriendRequestService ignoreService;
    @Inject ConnectivityMonitor deepLinkBus;
    @Inject ErrorHandler pagingRefresher;

    /**
     * Created in onCreateView, so it exists before onResume subscribes it to the busy stream.
     */
    private ProgressDialogSubscriber progressDialog;
    /**
     * Mirrors the list service's busy state; a push that arrives while it is true does not start a
     * reload.
     */
    private boolean actionInProgress;

    public static FmFriendRequestsFragment newInstance() {
        FmFriendRequestsFragment fragment = new FmFriendRequestsFragment();
        Bundle args = new Bundle();
        // An empty bundle still makes getArguments non-null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressDialog = new ProgressDialogSubscriber(getFragmentManager());
        final View view = inflateView(inflater, container, getLayoutId());
        return initViews(view);
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        //noinspection unchecked
        request(
                rx.Observable.merge(acceptService.asObservable(), ignoreService.asObservable()),
                new Action1<Participant>() {
                    @Override
                    public void call(Participant participant) {
                        onOperationSucceeded(participant);
                    }

                    public void onOperationSucceeded(Participant p) {
                        // Removes the row whose id matches the participant emitted by either
                        // service, then refreshes through pagingRefresher.
                        adapter.removeItemById(p.getId());
                        pagingRefresher.refresh();
                    }
                }
        );

        request(
                rx.Observable.merge(acceptService.errorObservable(), ignoreService.errorObservable()),
                new Action1<RetrofitError>() {
                    @Override
                    public void call(RetrofitError error) {
                        onError(error);
                    }
                    public void onError(RetrofitError e) {
                        Toast.makeText(getActivity(), "Operation failed. Please try again", Toast.LENGTH_LONG).show();
                    }
                }
        );

        // The same busy stream is subscribed twice: once for the dialog and once for the
        // actionInProgress flag.
        request(getService().busy(), progressDialog);

        request(getService().busy(), new Action1<Boolean>() {
            @Override public void call(Boolean isBusy) {
                onBusy(isBusy);
            }
            public void onBusy(Boolean isBusy) {
                actionInProgress = isBusy;
            }
        });

        request(deepLinkBus.observe(), new Action1<BasePn>() {
            @Override
            public void call(BasePn basePn) {
                onPn(basePn);
            }
            public void onPn(BasePn basePn) {
                if(basePn != null && basePn instanceof FMMessagePn) {
                    if(!actionInProgress) {
                        // The service is reset to its first page before onRefresh, so the reload
                        // starts from the top.
                        getService().firstPage();
                        onRefresh();
                    }
                }
            }
        });
    }

    @Override
    protected void onItemsLoaded(ModelList<FriendRequest> items) {
        super.onItemsLoaded(items);
        // An empty list shows the prompt, and any item hides it.
        noPendingCta.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ModelListAdapter createAdapter(ModelList<FriendRequest> items) {
        final FriendRequestAdapter adapter = new FriendRequestAdapter(getActivity(), items);
        adapter.setAcceptCallback(adapter.new ItemClickListener<FriendRequest>() {
            @Override
            public void onItemClick(int position, final FriendRequest request) {
                // The busy observer is subscribed before update starts the call, so the row's
                // ACCEPT busy state follows this request.
                acceptService.operation().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isBusy) {
                        onResult(isBusy);
                    }
                    public void onResult(Boolean isBusy) {
                        adapter.setRequestBusy(request, FriendRequestAdapter.RequestAction.ACCEPT, isBusy);
                    }
                });
                acceptService.update(request.getSender());
            }
        });
        adapter.setDeclineCallback(adapter.new ItemClickListener<FriendRequest>() {
            @Override
            public void onItemClick(int position, final FriendRequest request) {
                // The DECLINE busy state is subscribed before update is called, in the same order
                // as the accept path.
                ignoreService.operation()
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isBusy) {
                                onResult(isBusy);
                            }
                            public void onResult(Boolean isBusy) {
                                adapter.setRequestBusy(request, FriendRequestAdapter.RequestAction.DECLINE, isBusy);
                            }
                        });
                ignoreService.update(request.getSender());
            }
        });
        return adapter;
    }

    @OnClick(R.id.bottom_bar)
    public void nextScreen() {
        ArchiveNavigator.open(getActivity(), FmAddFriendFragment.newInstance());
    }

    @Override
    protected BaseService getService() {
        return friendRequestsService;
    }

    @Override
    public boolean handlePn(BasePn basePn) {
        // Returns false for any FMMessagePn and true for everything else, null included.
        return (basePn == null || !(basePn instanceof FMMessagePn));
    }

    protected int getLayoutId() { return R.layout.fragment_fm_friend_requests; }
}
