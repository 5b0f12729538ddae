/*
 * Shows a paywall screen that lists premium subscriptions and leaves once the user is subscribed.
 * onCreate injects dependencies and records a paywall view. onViewCreated lays out the list, picks
 * between a "not now" button and a logout button, and fills the list when billing connects.
 * onResume listens for startup responses and leaves the host activity when the subscription status
 * shows the user is subscribed. A completed purchase reported through getActivityHost marks the
 * user subscribed locally and leaves the same way.
 */
package uk.co.valroro.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.Period;

import rx.functions.Action1;

import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.activity.WelcomeSubscribeActivity;
import uk.co.valroro.adapter.SubscriptionsAdapter;
import uk.co.valroro.api.response.StartupResponse;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.application.AppDataClearer;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.ImageUtils;
import uk.co.valroro.helpers.ImageViewBlur;
import uk.co.valroro.helpers.ScreenPercentKtKt;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.UserState;
import uk.co.valroro.subscription.IabSubscription;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public class WelcomeSubscribeFragment2 extends BaseSectionFragment implements SubscriptionManager.PurchaseCallback {

    public static WelcomeSubscribeFragment2 newInstance() {
        return new WelcomeSubscribeFragment2();
    }

    @Inject AppDataClearer logoutHandler;
    @Inject Configuration configuration;

    @Inject StartupService startupService;
    @Inject Tracking subscriptionStore;
    /**
     * Not injected: it is created in onViewCreated and later filled by the billing listener once
     * billing connects.
     */
    SubscriptionsAdapter subscriptionsAdapter;
    @Inject SubscriptionStatusManager subscriptionState;

    @BindView(R.id.not_now) View notNow;
    @BindView(R.id.logout) View logout;
    @BindView(R.id.paywalltext1) TextView paywalltext1;
    @BindView(R.id.paywalltext2) TextView paywalltext2;
    @BindView(R.id.subscriptions_list_container) View subscriptionsListContainer;
    @BindView(R.id.subscriptions_list) RecyclerView subscriptionsList;

    protected boolean isTrialOptional() {
        // The trial may be skipped only when the configuration does not force it; this choice
        // picks between the "not now" button and the logout path below.
        return !configuration.isForceTrialEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next line, since subscriptionStore is an injected field
        // and would be null until then.
        DiscipleApplication.getComponent().inject(this);

        // Runs on every fragment creation, so a recreated fragment records another paywall view.
        subscriptionStore.paywall.track();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_subscribe2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Height for the list container, set to 45 percent of the screen height and assigned
        // before the adapter is attached.
        int height = ScreenPercentKtKt.getHeightFromScreenPercent(45, 0);

        subscriptionsListContainer.getLayoutParams().height = height;
        // The fragment itself is passed as the adapter's PurchaseCallback, so purchases started
        // from the list come back through getActivityHost.
        subscriptionsAdapter = new SubscriptionsAdapter(null, WelcomeSubscribeFragment2.this,
                getSubscriptionManager(), subscriptionStore);
        subscriptionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        subscriptionsList.setAdapter(subscriptionsAdapter);

        paywalltext1.setText(view.getContext().getString(R.string.paywall_free_trial_text1) );

        String resText2 = getString(R.string.paywall_free_trial_text2);
        paywalltext2.setText(Html.fromHtml(resText2));

        // notNow is looked up without a required check in the view binding, so a layout without it
        // skips both button setups below.
        if (notNow != null) {
            if (isTrialOptional()) {
                logout.setVisibility(View.GONE);
                notNow.setVisibility(View.VISIBLE);
                notNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the free choice before leaving. A WelcomeActivity host is
                        // treated as a finished login; any other host backs out, and a
                        // WelcomeSubscribeActivity host is flagged as continued-as-free first.
                        UserState.setContiueAsFreeChosen();
                        if (getActivity() instanceof WelcomeActivity) {
                            ((WelcomeActivity) getActivity()).onLoginSuccess();
                        } else {
                            if (getActivity() instanceof WelcomeSubscribeActivity) {
                                ((WelcomeSubscribeActivity) getActivity()).setContinuedAsFree(true);
                            }
                            getActivity().onBackPressed();
                        }
                    }
                });
            } else {
                // On this path logout is left with the visibility the layout gives it, and only
                // receives a click handler.
                notNow.setVisibility(View.GONE);

                logout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears app data, closes this task's activities with finishAffinity, then
                        // starts StartupActivity with CLEAR_TOP, which returns the app to its
                        // startup screen.
                        logoutHandler.clearAppData(getActivity());
                        getActivity().finishAffinity();
                        Intent startupActivityIntent = new Intent(getActivity(), StartupActivity.class);
                        startupActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startupActivityIntent);
                    }
                });
            }
        }

        final SubscriptionManager subscriptionManager = getSubscriptionManager();

        // Without a subscription manager no billing listener is set, so the list stays empty and
        // paywalltext2 keeps its layout visibility.
        if (subscriptionManager != null) {
            subscriptionManager.setBillingListener(new SubscriptionManager.BillingListener() {

                @Override
                public void onBillingConnected() {

                    List<IabSubscription> premiumSubscriptions =
                            subscriptionManager.getPremiumSubscriptions(configuration);

                    // Starts false and is ORed with each subscription's result, so one
                    // subscription with a trial longer than zero days is enough to show
                    // paywalltext2. An empty list leaves it false and hides the text.
                    boolean atLestOneFreeTrial = false;

                    // the second paywall text is only shown when some subscription offers a free trial
                    for(int i =0; i< premiumSubscriptions.size(); i++) {
                        // The free-trial period is parsed into a Joda Period and converted to
                        // standard days; a one-week trial, for example, gives 7 days, which is
                        // greater than 0 and counts as a free trial.
                        Period period = (new Period(premiumSubscriptions.get(i).getFreeTrialPeriod()));
                        boolean freeTrial = period.toStandardDays().getDays() > 0;
                        atLestOneFreeTrial = atLestOneFreeTrial || freeTrial;
                    }

                    if (atLestOneFreeTrial) {
                        paywalltext2.setVisibility(View.VISIBLE);
                    } else {
                        paywalltext2.setVisibility(View.GONE);
                    }

                    // The adapter gets the list only after the visibility decision, and only when
                    // billing connects.
                    subscriptionsAdapter.setSubscriptions(premiumSubscriptions);
                }

            });
        }

        View background = view.findViewById(R.id.welcome_subscribe_background_overlay);

        int color = ImageUtils.Companion.applyAlphaPercent(
                getResources(),
                R.color.ref_welcome_subscribe_background_overlay_colour,
                R.integer.ref_welcome_subscribe_background_overlay_opacity_percent);

        ImageView backdrop = (ImageView) view.findViewById(R.id.fragment_welcome_subscribe_background);

        Drawable d = getResources().getDrawable(R.drawable.ref_welcome_subscribe_background);

        // A bitmap backdrop is loaded blurred and covered by an overlay tinted with a colour at
        // the configured opacity. Any other drawable is shown as it is, and the overlay is made
        // INVISIBLE, so it is hidden but still takes up its layout space.
        if (d instanceof BitmapDrawable) {
            ImageViewBlur.imageLoader.loadBlurred(backdrop, R.drawable.ref_welcome_subscribe_background, getActivity());
            background.setBackgroundColor(color);
            background.setVisibility(View.VISIBLE);
        } else {
            ((ImageView) backdrop).setImageDrawable(d);
            background.setVisibility(View.INVISIBLE);
        }

        TextView linkView = (TextView) view.findViewById(R.id.tc_pp);

        // Both links are built by appending a fixed path to the server string resource, then
        // substituted into the tc_pp_links format string.
        String privacyPolicy = getString(R.string.disciple_server) + "/privacy_policy";
        String termsAndConditions = getString(R.string.disciple_server) + "/terms_and_conditions";

        String t = getString(R.string.tc_pp_links, privacyPolicy, termsAndConditions);
        linkView.setText(Html.fromHtml(t));

        // LinkMovementMethod makes the anchors produced by Html.fromHtml clickable; without it the
        // links would render but not respond.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onResume() {
        super.onResume();

        // A new listener is registered on every resume. Each StartupResponse re-checks the
        // subscription status, so a status refreshed by the server can close the paywall.
        request(startupService.asObservable(), new Action1<StartupResponse>() {
            @Override
            public void call(StartupResponse r) {
                finishWhenSubscribed();
            }
        });

        // A status refresh is requested only when the status manager reports one is needed; the
        // listener above is already registered at that point.
        if (subscriptionState.needsStatusUpdate()) {
            startupService.update();
        }
    }

    private void finishWhenSubscribed() {
        // Leaves only if already subscribed: a WelcomeActivity host gets a login success and a
        // WelcomeSubscribeActivity host is finished. Any other host stays on this screen.
        if (subscriptionState.isSubscribed()) {
            if (getActivity() instanceof WelcomeActivity) {
                ((WelcomeActivity) getActivity()).onLoginSuccess();
            } else if (getActivity() instanceof WelcomeSubscribeActivity) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void getActivityHost() {
        // The subscribed flag is set locally before leaving, so a later subscription check in this
        // fragment also sees the user as subscribed.
        subscriptionState.setSubscribed();
        if (getActivity() instanceof WelcomeActivity) {
            ((WelcomeActivity) getActivity()).onLoginSuccess();
        } else if (getActivity() instanceof WelcomeSubscribeActivity) {
            getActivity().finish();
        }
    }
}
