/*
 * At launch, chooses between the configured landing section and the purchase screen, using the
 * injected subscription manager and section manager. It opens no fragment or activity of its own
 * and has nothing to parcel.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.activity.PurchaseActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.subscription.SubscriptionStatusManager

/**
 * Opens the premium purchase screen; a user who already has an active subscription is taken to
 * the landing section instead.
 */
class UiSectionPurchasesPremium() : UiSection(UiSectionType.purchasesPremium), Parcelable {

    lateinit var subscriptionStatusManager: SubscriptionStatusManager
    lateinit var uiSectionManager: UiSectionManager

    /**
     * Runs for both constructors, since the parcel constructor delegates to the primary one, so
     * launch can use the lateinit fields after either.
     */
    init {
        DiscipleApplication.appComponent.inject(this)
    }

    constructor(source: Parcel) : this()

    override fun launch(activity: Activity) {
        val landing = uiSectionManager.landingSection
        // Both conditions must hold, so with no landing section even a subscriber is sent to the
        // purchase screen. For example, an active subscription with a null landing section opens
        // PurchaseActivity.
        if (subscriptionStatusManager.hasActiveSubscription() && landing != null) {
            landing.launch(activity)
        } else {
            activity.startActivity(Intent(activity, PurchaseActivity::class.java))
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionPurchasesPremium> = object : Parcelable.Creator<UiSectionPurchasesPremium> {
            override fun createFromParcel(source: Parcel): UiSectionPurchasesPremium = UiSectionPurchasesPremium(source)
            override fun newArray(size: Int): Array<UiSectionPurchasesPremium?> = arrayOfNulls(size)
        }
    }
}
