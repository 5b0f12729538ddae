/*
 * Holds the three legal documents and sends them through Parcel as nested Parcelables. Each
 * Document writes its url, then its version, and Legal writes the three documents in a fixed order
 * that its Parcel constructor reads back. Any of the three may be null.
 */
package uk.co.valroro.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The legal documents the server publishes: terms and conditions, privacy policy and the
 * onboarding page. Each has an address and a version number the user's agreement is compared to.
 */
class Legal(
        val termsConditions: Document? = null,
        val privacyPolicy: Document? = null,
        val onboarding: Document? = null
) : Parcelable {

    class Document(val url: String? = null, val version: Int = 0) : Parcelable {

        /**
         * Reads url, then version, the order writeToParcel writes; a null url comes back as null.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeInt(version)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "Document(url=$url, version=$version)"

        companion object {
            /**
             * JvmField exposes CREATOR as a static field on Document, where Android looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Document> = object : Parcelable.Creator<Document> {
                override fun createFromParcel(source: Parcel): Document = Document(source)
                override fun newArray(size: Int): Array<Document?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(Document::class.java.classLoader),
            parcel.readParcelable(Document::class.java.classLoader),
            parcel.readParcelable(Document::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records a null document, which readParcelable turns back into null.
        parcel.writeParcelable(termsConditions, flags)
        parcel.writeParcelable(privacyPolicy, flags)
        parcel.writeParcelable(onboarding, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
            "Legal(termsConditions=$termsConditions, privacyPolicy=$privacyPolicy, onboarding=$onboarding)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Legal> = object : Parcelable.Creator<Legal> {
            override fun createFromParcel(source: Parcel): Legal = Legal(source)
            // arrayOfNulls returns an array of nulls; the caller fills the slots.
            override fun newArray(size: Int): Array<Legal?> = arrayOfNulls(size)
        }
    }
}
