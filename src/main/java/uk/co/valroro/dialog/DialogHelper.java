/*
 * Shows a subscribe dialog whose start-trial button either opens PurchaseActivity or buys the
 * first available subscription straight away. The caller may hand in a SubscriptionManager. If it
 * passes null, the fragment creates and connects its own in onCreate and unbinds it in onDestroy.
 * When the purchase callback fires, it refreshes subscription status, records the purchase, shows
 * a toast, hides or dismisses parts of the host activity, and closes the dialog. The host Activity
 * is captured in the constructor and used in place of getActivity() for inflating, building and
 * toasting.
 */
package uk.co.valroro.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

import javax.inject.Inject;

import uk.co.valroro.activity.PurchaseActivity;
import uk.co.valroro.activity.ViewLiveStreamActivity;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.application.Analytics;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.feed.Dismissible;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.subscription.IabSubscription;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.ui.common.RequestCode;

/**
 * Suppresses lint's check on fragments with a non-default constructor. The constructor also calls
 * setRetainInstance(true), so the same instance is kept across configuration changes.
 */
@SuppressLint("ValidFragment") public class DialogHelper extends DialogFragment {
    /**
     * Set to true when the caller passes a null manager. It then decides whether this fragment
     * creates, connects and unbinds the manager itself.
     */
    private boolean ownsSubscriptionFlow = false;
    private SubscriptionManager subscriptionFlow;
    /**
     * Kept from the constructor and used for all UI work in this class, including the purchase
     * callback.
     */
    private Activity hostActivity;

    @Inject
    Configuration configuration;
    @Inject
    StartupService startupService;
    @Inject
    SubscriptionStatusManager subscriptionHelper;


    public DialogHelper(Activity activity, SubscriptionManager subscriptionFlow) {
        this.subscriptionFlow = subscriptionFlow;
        this.ownsSubscriptionFlow = subscriptionFlow == null;
        DiscipleApplication.from(activity);
        DiscipleApplication.getComponent().inject(this);
        setRetainInstance(true);
        hostActivity = activity;
    }

    /**
     * Builds a new instance on every call and shows it with an empty tag.
     */
    public static void showSubscribeDialog(FragmentActivity manager, SubscriptionManager subscriptionFlow) {
        DialogHelper activeSubsDialog = new DialogHelper(manager, subscriptionFlow);
        activeSubsDialog.show(manager.getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the owned manager only here, after the fragment is attached, because it needs
        // getActivity().
        if (ownsSubscriptionFlow) {
            subscriptionFlow = new SubscriptionManager(getActivity());
            subscriptionFlow.connect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a manager this fragment created is unbound. A manager passed in by the caller is
        // left for the caller to release.
        if (ownsSubscriptionFlow) {
            subscriptionFlow.unbindBillingService();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_subscribe, null);

        Button startTrialButton = (Button) view.findViewById(R.id.buttonStartTrial);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(hostActivity);
        alertDialog.setView(view);

        startTrialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A boolean resource chooses the path. If true, the purchase screen opens and this
                // dialog closes. If false, an in-app purchase starts at once.
                boolean shouldOpenPaymentPageWhenTryingToUnlockPremiumContent = getResources().getBoolean(R.bool.payment_option_page_when_unlocking_premium_content);
                if (shouldOpenPaymentPageWhenTryingToUnlockPremiumContent) {
                    // The request code is the ordinal of SUBSCRIPTION_PAGE_REQUEST, so that enum's
                    // order must stay stable for whatever matches the result.
                    startActivityForResult(new Intent(getContext(), PurchaseActivity.class), RequestCode.SUBSCRIPTION_PAGE_REQUEST.ordinal());
                    dismiss();
                } else {
                    // Always buys the first listed subscription. An empty list makes get(0) throw
                    // IndexOutOfBoundsException before any purchase starts.
                    final List<IabSubscription> subscriptions = subscriptionFlow.getAvailableSubscriptions(configuration);
                    subscriptionFlow.purchaseSubscription(subscriptions.get(0),
                            new SubscriptionManager.PurchaseCallback() {

                                @Override
                                public void getActivityHost() {
                                    // Refreshes subscription status first, then records the
                                    // purchase with a new Analytics instance, skipping that step
                                    // for a null entry.
                                    subscriptionHelper.refresh();
                                    Analytics traaker = new Analytics();
                                    IabSubscription subscription = subscriptions.get(0);
                                    if (subscription != null) {
                                        traaker.trackPurchase(subscription);
                                    }

                                    // If hostActivity is null, the code only logs a count and
                                    // leaves the dialog showing.
                                    if (hostActivity != null) {
                                        Toast.makeText(hostActivity, getString(R.string.resub_page_payment_successful_message), Toast.LENGTH_SHORT).show();
                                        if(hostActivity instanceof ViewLiveStreamActivity) {
                                            // In a live-stream host, the view with id container is
                                            // hidden so the unlocked stream shows. A Dismissible
                                            // host is then told to dismiss before this dialog
                                            // closes itself.
                                            hostActivity.findViewById(R.id.container).setVisibility(View.GONE);
                                        }

                                        if (hostActivity instanceof Dismissible) {
                                            ((Dismissible) hostActivity).dismiss();
                                        }
                                        dismiss();
                                    } else {
                                        Logger2.countFromCaller("onPurchaseComplete() Activity is null WTF");
                                    }

                                }
                            });
                }
            }
        });
        return alertDialog.create();
    }

    @Override public void onDestroyView()
    {
        // For a retained fragment, the dismiss message is cleared so that tearing down the
        // dialog's view does not dismiss the fragment.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }
}
