/*
 * A placeholder section for the unknown type. Launching it only logs an info message. It holds no
 * state, so writeToParcel writes nothing and the Parcel constructor reads nothing, which keeps
 * both sides in step.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.logging.Logger2

class UiSectionUnknown() : UiSection(UiSection.UiSectionType.unknown), Parcelable {
    override fun launch(activity: Activity) {
        Logger2.logInfo("Trying to launch unknown item... ignoring $uiSectionType")
    }

    constructor(source: Parcel) : this()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionUnknown> = object : Parcelable.Creator<UiSectionUnknown> {
            override fun createFromParcel(source: Parcel): UiSectionUnknown = UiSectionUnknown(source)
            override fun newArray(size: Int): Array<UiSectionUnknown?> = arrayOfNulls(size)
        }
    }
}
