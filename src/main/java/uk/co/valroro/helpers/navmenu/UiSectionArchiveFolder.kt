package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import uk.co.valroro.activity.PurchaseActivity
import uk.co.valroro.api.DiscipleApi
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.fragment.ArchiveContentFragment
import uk.co.valroro.fragment.ArchiveView
import uk.co.valroro.logging.Logger2
import uk.co.valroro.subscription.SubscriptionStatusManager

/**
 * Opens one archive folder known only by its id (from a deep link or a push notification): the
 * folder is fetched first, then shown as an archive section. A subscriber-only folder sends users
 * without an active subscription to the purchase screen instead.
 */
class UiSectionArchiveFolder(val folderId: String) : UiSectionFragment(UiSectionType.archiveFolder, ArchiveContentFragment::class.java), Parcelable {

    lateinit var discipleApi: DiscipleApi
    lateinit var subscriptionStatusManager: SubscriptionStatusManager

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    constructor(source: Parcel) : this(source.readString() ?: "")

    override fun launch(activity: Activity) {
        // The folder is fetched off the main thread; a failure is only logged.
        doAsync {
            try {
                val folder = discipleApi.getArchiveFolder(folderId).folder
                uiThread {
                    if (folder.isSubscriberOnly && !subscriptionStatusManager.hasActiveSubscription()) {
                        activity.startActivity(Intent(activity, PurchaseActivity::class.java))
                    } else {
                        UiSectionArchive(folder.archiveView ?: ArchiveView.FOLDERS, folder, UiSectionArchive()).launch(activity)
                    }
                }
            } catch (e: Exception) {
                Logger2.logInfo(e.message)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(folderId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionArchiveFolder> = object : Parcelable.Creator<UiSectionArchiveFolder> {
            override fun createFromParcel(source: Parcel): UiSectionArchiveFolder = UiSectionArchiveFolder(source)
            override fun newArray(size: Int): Array<UiSectionArchiveFolder?> = arrayOfNulls(size)
        }
    }
}
