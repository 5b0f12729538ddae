package uk.co.valroro.helpers.navmenu

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import javax.inject.Inject
import uk.co.valroro.activity.LoggedInMainActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.NavHelper

/**
 * Opens the main (logged-in) screen. With clearTask the task is restarted on it, so Back does not
 * return to the screen that opened it (startup, welcome, login).
 */
class UiSectionMain(val clearTask: Boolean) : UiSectionActivity(UiSectionType.main, LoggedInMainActivity::class.java), Parcelable {

    @Inject lateinit var navHelper: NavHelper

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    constructor(source: Parcel) : this(1 == source.readInt())

    override fun getFlags(): Int =
            if (clearTask) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (clearTask) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionMain> = object : Parcelable.Creator<UiSectionMain> {
            override fun createFromParcel(source: Parcel): UiSectionMain = UiSectionMain(source)
            override fun newArray(size: Int): Array<UiSectionMain?> = arrayOfNulls(size)
        }
    }
}
