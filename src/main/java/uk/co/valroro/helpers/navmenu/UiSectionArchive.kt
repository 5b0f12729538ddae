/*
 * Describes an archive entry in the navigation menu that opens ArchiveContentFragment. Launching
 * first resolves the archive item on a background thread, then calls the base launch on the UI
 * thread. The base launch then uses getBundle to pass the view, item and owning section to the
 * fragment. Parcelling carries only the four primary-constructor values.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment

import javax.inject.Inject

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import uk.co.valroro.api.service.ArchiveFolderService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.fragment.ArchiveContentFragment
import uk.co.valroro.fragment.ArchiveView
import uk.co.valroro.fragment.BaseArchiveItemsFragment
import uk.co.valroro.model.ArchiveItem

class UiSectionArchive(val jsonKeyName: String = "", title: String = "", isLanding: Boolean = false, val fullImage: String? = "") : UiSectionFragment(UiSection.UiSectionType.archive, ArchiveContentFragment::class.java, title, isLanding), Parcelable {

    /**
     * Set by the injection in init, so it is ready before launch can call it.
     */
    @Inject lateinit var archiveFolderService: ArchiveFolderService

    var archiveView: ArchiveView = ArchiveView.FOLDERS
    var archiveItem: ArchiveItem? = null
    var uiSectionArchive: UiSectionArchive? = null

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    /**
     * Used when the archive item is already known; the empty jsonKeyName makes launch skip the
     * root lookup.
     */
    constructor(archiveView: ArchiveView, archiveItem: ArchiveItem, uiSectionArchive: UiSectionArchive) : this(
            "",
            "", false) {
        this.archiveItem = archiveItem
        this.archiveView = archiveView
        this.uiSectionArchive = uiSectionArchive
    }

    override fun launch(activity: Activity) {
        doAsync {
            // With key "x" and no item, the tagged root is fetched once; later launches reuse the
            // stored item.
            if (jsonKeyName.isNotEmpty() && archiveItem == null) {
                archiveItem = archiveFolderService.getTaggedRoot(jsonKeyName)
            }
            // Falls back to this section, so getBundle always has an owner to pass on.
            if (uiSectionArchive == null) {
                uiSectionArchive = this@UiSectionArchive
            }
            // Runs only after the lookup above has finished.
            uiThread {
                super.launch(activity)
            }
        }
    }

    override fun getBundle(): Bundle {
        val bundle = Bundle()

        // Keep the current view when the item has none of its own
        archiveItem?.let {
            it.archiveView?.let { view -> archiveView = view }
        }

        // Stored as an ordinal, so the reader must index ArchiveView in the same enum order.
        bundle.putInt(BaseArchiveItemsFragment.argArchiveView, archiveView.ordinal)
        bundle.putParcelable(BaseArchiveItemsFragment.argArchiveFolder, archiveItem)
        bundle.putParcelable(BaseArchiveItemsFragment.argArchiveObject, uiSectionArchive)

        return bundle
    }

    /**
     * Field order must match the reads in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jsonKeyName)
        dest.writeString(title)
        dest.writeInt((if (isLanding) 1 else 0))
        dest.writeString(fullImage)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UiSectionArchive> = object : Parcelable.Creator<UiSectionArchive> {
            override fun createFromParcel(source: Parcel): UiSectionArchive = UiSectionArchive(source)
            override fun newArray(size: Int): Array<UiSectionArchive?> = arrayOfNulls(size)
        }
    }

    /**
     * A parcelled section comes back with the default view and no item or owner.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            1 == source.readInt(), source.readString()
    )

    /**
     * Returns true whatever fragments are passed.
     */
    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }
}
