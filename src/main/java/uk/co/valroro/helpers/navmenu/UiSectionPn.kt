/*
 * Wraps a BasePn as a navigation menu section. Launching hands the work to the wrapped pn,
 * together with an injected UiSectionManager. Only the pn goes into a Parcel.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.FragmentActivity
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.deeplink.pn.BasePn

class UiSectionPn(val pn: BasePn) : UiSection(UiSection.UiSectionType.pnSection), Parcelable {

    @Inject lateinit var uiSectionManager: UiSectionManager

    /**
     * Injection runs for every constructor, including the Parcel one, so uiSectionManager is
     * always set before launch.
     */
    init { DiscipleApplication.appComponent.inject(this) }

    constructor(source: Parcel) : this(
            source.readParcelable<BasePn>(BasePn::class.java.classLoader)
    )

    /**
     * Callers that are not a FragmentActivity get no action. The calling activity is finished only
     * when pn.launch returns true.
     */
    override fun launch(activity: Activity) {
        if(activity is FragmentActivity) {
            if(pn.launch(activity, uiSectionManager)) {
                activity.finish()
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Only pn is written, to match the single readParcelable in the Parcel constructor.
        writeParcelable(pn, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionPn> = object : Parcelable.Creator<UiSectionPn> {
            override fun createFromParcel(source: Parcel): UiSectionPn = UiSectionPn(source)
            override fun newArray(size: Int): Array<UiSectionPn?> = arrayOfNulls(size)
        }
    }
}
