/*
 * A hand-written Parcelable for a genre. writeToParcel writes id, name and url as three strings,
 * and GenreCreator reads them back in the same order.
 */
package com.pribetix.android.fluid.watchpage.domain

import android.os.Parcel
import android.os.Parcelable

/** A genre or tag of a content; url opens it. */
data class Genre(
    val id: String,
    val name: String,
    val url: String,
) : Parcelable {
    private class GenreCreator : Parcelable.Creator<Genre> {
        /**
         * Reads must follow the write order exactly; the !! makes a null string in the parcel
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): Genre =
            Genre(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Genre?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = GenreCreator()
    }
}
