/*
 * Base for section screens: onCreate injects dependencies and reads the section from the
 * arguments, the view hooks bind views and set the activity title, and the request overloads route
 * calls through one RequestHelper so that onPause can cancel them all after hiding the keyboard.
 * Refreshes reach onRefresh either from the pull gesture that initViews wires or from
 * scheduleRefresh, which keeps at most one pending. Subscription checks combine the injected user
 * and status with a manager taken from the hosting activity.
 */
package uk.co.valroro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import rx.Observable;
import rx.functions.Action1;

import uk.co.valroro.activity.SubscriptionProvider;
import uk.co.valroro.adapter.poll.Permission;
import uk.co.valroro.api.service.ConfigurationService;
import uk.co.valroro.api.service.Service;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.deeplink.pn.BasePn;
import uk.co.valroro.events.EventBus;
import uk.co.valroro.helpers.FragmentInjector;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.RequestHelper;
import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.ImageStyle;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.SubscriberOnly;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.tracing.TraceManager;
import uk.co.valroro.tracing.TraceSession;

public abstract class BaseSectionFragment extends Fragment {

    protected User user;

    protected NavHelper sessionHelper;
    protected SubscriptionStatusManager subscriptionStatus;

    protected UiSection currentSection;

    protected SwipeRefreshLayout swipeRefreshLayout;

    ConfigurationService configurationService;

    /**
     * Every request overload below goes through this helper, which is what lets cancelRequests
     * stop them all at once.
     */
    protected RequestHelper requestHelper = new RequestHelper();
    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment, and scheduled refreshes run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * A single reused Runnable lets removeCallbacks find and drop an earlier pending refresh,
     * which a new object per call could not.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            onRefresh();
        }
    };

    public BaseSectionFragment() {
        Logger2.logWarning(this);
        EventBus.register(this);
    }

    /**
     * The key written here is the one onCreate reads back into currentSection, so both must stay
     * in step.
     */
    public static final Bundle createArguments(UiSection section) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("CURRENT_SECTION", section);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TraceManager.getInstance().trace(this, true);
        Logger2.logWarning(this);
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance across configuration changes; the support library can
        // refuse with an IllegalStateException, which is logged so creation still goes on.
        try {
            setRetainInstance(true);
        } catch (IllegalStateException ex) {
            Logger2.logWarning(ex);
        }

        DiscipleApplication.from(getActivity());
        DiscipleApplication.getComponent().inject(this);

        TraceManager.getInstance().trace(this, false);

        final Bundle bundle = getArguments();
        // Without arguments currentSection stays null, so subclasses that read it must handle that
        // case.
        if (bundle != null) {
            currentSection = bundle.getParcelable("CURRENT_SECTION");
        }
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, int resourceId) {
        return inflater.inflate(resourceId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.logEmpty();
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(BaseSectionFragment.this, view);

        // Set the title when creating
        getActivity().setTitle(getTitle());
    }

    @Override
    public void onAttach(Activity activity) {
        // onAttach runs before onCreate, so a getTitle override called here cannot yet rely on
        // currentSection or injected fields; the title is set again in onViewCreated once they
        // exist.
        super.onAttach(activity);

        // Set the title when attaching
        activity.setTitle(getTitle());
    }

    private FragmentInjector getActivityHost() {
        // The hosting activity must implement FragmentInjector, otherwise this cast throws
        // ClassCastException when registerFragment is called.
        return (FragmentInjector) getActivity();
    }

    protected void registerFragment(BaseSectionFragment fragment) {
        getActivityHost().inject(fragment);
    }

    @Override
    public void onResume() {
        Logger2.logWarning(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger2.logWarning(this);
        // After the base pause, the keyboard is hidden using the window's root view token, and
        // cancelRequests then cancels every call tracked by requestHelper.
        super.onPause();

        // Get the keyboard manager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hide the keyboard
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

        // Cancel all the requests
        cancelRequests();
    }

    @Override
    public void onStop() {
        Logger2.logWarning(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A refresh still scheduled would run on views that are gone.
        handler.removeCallbacks(refreshRunnable);
    }

    public void cancelRequests() {
        requestHelper.cancelAll();
    }

    public <T> void request(Service<T, ?> service, Action1<T> onNext, Action1<Throwable> onError) {
        requestHelper.request(service, onNext, onError);
    }

    public <T> void request(Service<T, ?> service, Action1<T> onNext) {
        requestHelper.request(service, onNext);
    }

    public <T> void request(Observable<T> obs, Action1<T> onNext) {
        requestHelper.request(obs, onNext);
    }

    protected boolean hasSubscriptionAccess() {
        // getSubscriptionManager may hand null to the permission when there is no activity or it
        // is not a SubscriptionProvider.
        final Permission p = Permission.Companion.subscribed(user, getActivity(), getSubscriptionManager(), subscriptionStatus);
        return p.check();
    }

    protected boolean hasSubscriptionAccess(SubscriberOnly subscriberOnly) {
        final Permission p = Permission.Companion.premiumItem(subscriberOnly, user, getActivity(), getSubscriptionManager(), subscriptionStatus);
        return p.check();
    }

    protected SubscriptionManager getSubscriptionManager() {
        FragmentActivity activity = getActivity();
        // Returns null in two cases: the fragment is detached, or the activity does not implement
        // SubscriptionProvider; only the latter is counted in the log, with the activity's class
        // name.
        if(activity != null) {
            if (activity instanceof SubscriptionProvider) {
                return ((SubscriptionProvider) activity).getSubscription();
            } else {
                Logger2.countFromCaller("Unable to get subscription manager from activity: " + activity.getClass().getSimpleName());
            }
        }

        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Logger2.logWarning(this);

        EventBus.unregister(this);
    }

    protected View initViews(View v) {
        Logger2.logEmpty();

        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

        // Refresher
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh);

        // If it exists, set up its colours and refresh listener
        if(swipeRefreshLayout != null) {
            // Reached only when the layout has R.id.swipe_refresh, and without it stopRefreshing
            // does nothing; the four resources alternate two colours in the spinner cycle.
            swipeRefreshLayout.setColorSchemeResources(R.color.fixed_color_white_opacity_40,
                    R.color.fixed_color_black_opacity_70, R.color.fixed_color_white_opacity_40, R.color.fixed_color_black_opacity_70);

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The pull gesture calls this fragment's onRefresh inside a TraceSession trace
                    // named after the concrete subclass, so each subclass is measured separately.
                    String traceName = TraceSession.getInstance().startTrace("Gson", BaseSectionFragment.this.getClass().getSimpleName(), "onRefresh");
                    BaseSectionFragment.this.onRefresh();
                    TraceSession.getInstance().endTrace(traceName);
                }
            });
        } else {
            Logger2.logInfo("No swipe refresh layout found, ignoring setup");
        }

        return v;
    }

    protected void stopRefreshing() {
        Logger2.logEmpty();

        // If it exists, stop
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void onSetup() {
        // Does nothing
    }

    /**
     * Default reports true; BaseTabFragment treats a false result from its current page as the
     * answer for the whole tab set.
     */
    public boolean handlePn(BasePn pnBase) {
        return true;
    }

    public boolean isBackHandled() {
        Logger2.logEmpty();
        return false;
    }

    @Override
    public String toString() {
        return super.toString() + " " + getView();
    }


    protected void loadImage(ImageView iv, String url) {
        Logger2.logInfo(url);
        ImageStyle.PLAIN.load(url, iv);
    }

    /**
     * Schedules a refresh after the delay, if a refresh has already been scheduled, the original is removed
     */
    protected void scheduleRefresh(long delayMs) {
        // Worked example: scheduleRefresh(500) at 0 ms and scheduleRefresh(500) at 200 ms give one
        // onRefresh near 700 ms, because the second call removes the first pending post.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, delayMs);
    }

    protected void onRefresh() {
        // Do nothing
    }

    protected String getTitle() {
        return "";
    }
}
