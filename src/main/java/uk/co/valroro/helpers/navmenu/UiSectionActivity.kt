/*
 * Describes a navigation section that opens the Activity class clazz and can travel through a
 * Parcel. launch starts an Intent with extras from getBundle and flags from getFlags.
 * writeToParcel and the Parcel constructor must stay in step.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import uk.co.valroro.logging.Logger2

open class UiSectionActivity(uiSectionType: UiSection.UiSectionType, val clazz: Class<out Activity>, title : String ="", isLanding:Boolean= false):UiSection(uiSectionType,title,isLanding),Parcelable  {

    /**
     * Reads type, class, title and landing flag in the order writeToParcel writes them. The type
     * comes back by ordinal, so reordering UiSectionType constants changes what a parcel restores.
     */
    constructor(source: Parcel) : this(
        UiSection.UiSectionType.values()[source.readInt()],
        source.readSerializable() as Class<out Activity>,
        source.readString(),
        1 == source.readInt()
    )
    override fun launch(activity: Activity) {
        Logger2.logInfo("starting...")
        val intent = Intent(activity, clazz)
        getBundle()?.let { intent.putExtras(it) }
        intent.addFlags(getFlags())
        activity.startActivity(intent)
    }

    /**
     * Subclasses override this to add Intent flags. The default 0 adds none.
     */
    open fun getFlags():Int{
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uiSectionType.ordinal)
        dest.writeSerializable(clazz)
        dest.writeString(title)
        dest.writeInt((if(isLanding) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionActivity> = object : Parcelable.Creator<UiSectionActivity> {
            override fun createFromParcel(source: Parcel) =
                UiSectionActivity(source)

            override fun newArray(size: Int) = arrayOfNulls<UiSectionActivity>(size)
        }
    }

}
