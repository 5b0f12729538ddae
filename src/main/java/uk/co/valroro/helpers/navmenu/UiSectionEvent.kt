/*
 * A navigation-menu section that opens an event screen by id. launch fetches the event through the
 * injected API on a background thread, turns it into fragment arguments with the future direction,
 * and starts the activity class passed to the base class. Only the id and the landing flag cross a
 * Parcel, written as a long then an int.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import org.jetbrains.anko.doAsync
import uk.co.valroro.activity.EventViewActivity
import uk.co.valroro.api.DiscipleApi
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.fragment.EventViewFragment
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.EventDirection

class UiSectionEvent(
        var id: Long,
        isLanding: Boolean = false
) : UiSectionActivity(UiSectionType.event, EventViewActivity::class.java, "", isLanding), Parcelable {

    /**
     * Set by the injection in init; reading it before that throws.
     */
    lateinit var discipleApi: DiscipleApi

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    override fun launch(activity: Activity) {
        // The API call runs off the calling thread; any failure is only logged, so no screen
        // opens.
        doAsync {
            try {
                val bundle = EventViewFragment.createArguments(discipleApi.getEvent(id).event, EventDirection.FUTURE.name)
                val intent = Intent(activity, clazz)
                intent.putExtras(bundle)

                activity.startActivity(intent)
            } catch (e: Exception) {
                Logger2.logInfo(e.message)
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes; an int of 1 gives true, anything else false.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt((if (isLanding) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionEvent> = object : Parcelable.Creator<UiSectionEvent> {
            override fun createFromParcel(source: Parcel) = UiSectionEvent(source)
            override fun newArray(size: Int) = arrayOfNulls<UiSectionEvent>(size)
        }
    }
}
